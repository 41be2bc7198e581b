// Stand-in for Facebook Audience Network (an ad service, not served here): a full-screen ad that loads and opens.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Fills on the main looper: an empty placement id fails with 3 (no fill). */
    @Override
    public void loadAd() {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(3, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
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

    /** Drops a pending load and the loaded ad. */
    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
