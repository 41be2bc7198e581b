// Stand-in for Facebook Audience Network (an ad service, not served here): a full-screen ad that loads and opens.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends LoadableAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Displays a loaded ad, which is then used up; false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
        return true;
    }
}
