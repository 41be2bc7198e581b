package com.charging.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class GaidUtil {

    private static String gaid;

    /**
     * The advertising id, kept once read; "" when it can't be had.
     */
    public static String getGaid(Context context) {
        if (gaid == null) {
            try {
                gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e) {
                return "";
            }
        }
        return gaid;
    }
}
