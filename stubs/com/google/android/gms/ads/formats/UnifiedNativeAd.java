// Stand-in for Google Mobile Ads (an ad service, not served here): a native ad whose texts name its unit id.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {

    private final String adUnitId;
    /** The AdLoader's listener, told of this ad's impression and clicks by UnifiedNativeAdView. */
    final AdListener adListener;

    /** Made by AdLoader when a load fills. */
    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Native ad from unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    /** Holds nothing that needs freeing. */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
