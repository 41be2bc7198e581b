package com.charging.b;

import android.content.Context;

/**
 * The single instance, given the app context at start-up.
 */
public final class b {
    private static b sInstance;

    Context mContext;

    public static b b(Context context) {
        if (sInstance == null) {
            sInstance = new b();
        }
        return sInstance;
    }

    public void a(Context context) {
        mContext = context.getApplicationContext();
    }
}
