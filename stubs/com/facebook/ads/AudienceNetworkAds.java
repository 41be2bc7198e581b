// Stand-in for Facebook Audience Network (an ad service, not served here): initialisation only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {

    /** The stand-in needs no set-up; it logs the package. */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize " + context.getPackageName());
    }
}
