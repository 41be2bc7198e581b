package com.jalriza;

public final class c {

    /**
     * Keeps the prime state that start-up hands on.
     */
    public static final class a_2 {
        static boolean sPrime;

        public static void a(boolean prime) {
            sPrime = prime;
        }
    }
}
