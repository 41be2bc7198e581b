// Stand-in for Google Mobile Ads (an ad service, not served here): a native ad whose texts name its unit id.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    private final String adUnitId;

    /** Made by AdLoader when a load fills. */
    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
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
