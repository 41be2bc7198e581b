/*
 * Lazily creates one process-wide instance on the first getInstance call and keeps only the
 * application context from whichever context that call passed.
 */
package com.torrovex.launcher.recent;

import android.content.Context;

/**
 * The single instance, holding the app context.
 */
public final class DrawerSortByFavoriteManager {
    private static DrawerSortByFavoriteManager sInstance;

    private final Context mContext;

    private DrawerSortByFavoriteManager(Context context) {
        // Keeping the application context rather than the caller's keeps the static instance from
        // holding an Activity alive.
        mContext = context.getApplicationContext();
    }

    public static DrawerSortByFavoriteManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DrawerSortByFavoriteManager(context);
        }
        return sInstance;
    }
}
