// Stand-in for Facebook Audience Network (an ad service, not served here): a native ad whose texts name its placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public final class NativeAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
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

    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "Native ad from placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Open " + placementId;
    }

    /** The view now shows this ad: its impression is logged and a click on it is told. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    /** Drops a pending load, the loaded ad and its view. */
    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterView();
        loaded = false;
    }
}
