/*
 * Root view of the native ad template layout. It styles and fills views that the layout must
 * provide: a first child that is the AdMob native ad view, plus the headline, body and
 * call-to-action text views. setConfig applies an AdViewConfig's background to that child and its
 * text colour to the three texts. setNativeAd copies the ad's texts and then binds the ad to the
 * native view.
 */
package com.garnolia.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolia.ad.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Root of layout native_ad_template; its one child, the AdMob native ad view, holds the headline,
 * body and call-to-action.
 */
public final class TemplateView extends FrameLayout {

    /**
     * The two-argument constructor is the one the layout inflater calls when it builds this view
     * from XML.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(AdViewConfig config) {
        // Assumes the first child exists; the background goes on it, not on this frame.
        getChildAt(0).setBackgroundColor(config.backgroundColor);
        ((TextView) findViewById(R.id.ad_headline)).setTextColor(config.textColor);
        ((TextView) findViewById(R.id.ad_body)).setTextColor(config.textColor);
        ((TextView) findViewById(R.id.ad_call_to_action)).setTextColor(config.textColor);
    }

    /**
     * Casts the first child to UnifiedNativeAdView, so the layout must keep that view at index 0.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        ((TextView) findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        ((TextView) findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        ((UnifiedNativeAdView) getChildAt(0)).setNativeAd(nativeAd);
    }
}
