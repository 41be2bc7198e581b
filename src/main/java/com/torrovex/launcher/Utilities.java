package com.torrovex.launcher;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class Utilities {

    // This build is the plain Oreo launcher, none of the S8, N8 or P flavours.
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean IS_P_LAUNCHER = false;

    /**
     * The device's country code in lower case: the SIM's, else the network's, else the locale's.
     */
    public static String getCountryString(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toLowerCase(Locale.US);
    }
}
