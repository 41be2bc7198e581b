// Stand-in for Facebook Audience Network (an ad service, not served here): a native ad whose texts name its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAd extends LoadableAd {

    private NativeAdListener listener;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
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
        super.destroy();
        unregisterView();
    }
}
