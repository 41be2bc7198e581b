package com.charging.c;

import android.content.Context;

/**
 * Keeps the context it is given at start-up.
 */
public final class a_2 {
    static Context sContext;

    public static void a(Context context) {
        sContext = context;
    }
}
