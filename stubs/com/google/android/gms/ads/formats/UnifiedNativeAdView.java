// Stand-in for Google Mobile Ads (an ad service, not served here): the view a native ad shows in; it tells the ad's impression and clicks.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {

    private UnifiedNativeAd nativeAd;
    private boolean impressionTold;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This view now shows the ad: its impression is told once it is on a window, and clicks on it. */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        impressionTold = false;
        setOnClickListener(v -> nativeAd.adListener.onAdClicked());
        tellImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tellImpression();
    }

    private void tellImpression() {
        if (nativeAd != null && !impressionTold && isAttachedToWindow()) {
            impressionTold = true;
            nativeAd.adListener.onAdImpression();
        }
    }
}
