/*
 * Lazily makes one shared instance on the first getInstance call and hands the same one back after
 * that. The context given to getInstance is not used: only init stores a context, and it stores
 * the application context, so a maintainer must call init before reading mContext.
 */
package com.charging.b;

import android.content.Context;

/**
 * The single instance, given the app context at start-up.
 */
public final class ChargingContext {
    private static ChargingContext sInstance;

    Context mContext;

    public static ChargingContext getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChargingContext();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Takes the application context rather than the caller's, so an Activity passed here is
        // not held by the shared instance.
        mContext = context.getApplicationContext();
    }
}
