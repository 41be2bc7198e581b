// Stand-in for Google Mobile Ads (an ad service, not served here): initialisation only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    /** The stand-in needs no set-up; it logs the app id. */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}
