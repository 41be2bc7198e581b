package com.launcher.theme.store.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class StoreUtil {

    /**
     * True when the device has a connected network, so a report can be sent.
     */
    public static boolean shouldReportOnScreenOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
