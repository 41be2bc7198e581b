package com.charging.model;

import android.content.Context;

/**
 * Keeps the context it is given at start-up.
 */
public final class ContextHolder {
    static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
