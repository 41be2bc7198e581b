// Stand-in for Facebook Audience Network (an ad service, not served here): the load that its interstitial and native ads share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class LoadableAd implements Ad {

    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    /** The listener set on the ad, or null. */
    abstract AdListener listener();

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Fills on the main looper: an empty placement id fails with 3 (no fill). */
    @Override
    public void loadAd() {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (listener() == null) {
                return;
            }
            if (loaded) {
                listener().onAdLoaded(this);
            } else {
                listener().onError(this, new AdError(3, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops a pending load and the loaded ad. */
    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
