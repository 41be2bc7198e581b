package com.jalriza;

public final class RewardState {

    /**
     * Keeps the prime state that start-up hands on.
     */
    public static final class Prime {
        static boolean sPrime;

        public static void set(boolean prime) {
            sPrime = prime;
        }
    }
}
