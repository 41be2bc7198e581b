package com.garnolia.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.garnolia.ad.view.AdViewConfig;
import com.garnolia.ad.view.TemplateView;

/**
 * A Facebook entry: type "interstitial" loads an InterstitialAd, "banner" an AdView and "native" a
 * NativeAd of the Audience Network.
 */
public final class NativeAd extends Ad {

    @Override
    void request(Context context) {
        Listener listener = new Listener();
        if (TextUtils.equals("interstitial", type)) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, pid);
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd();
        } else if (TextUtils.equals("banner", type)) {
            AdView adView = new AdView(context, pid, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(listener);
            adView.loadAd();
        } else if (TextUtils.equals("native", type)) {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, pid);
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
        } else {
            // No SDK request for an unknown type.
            loading = false;
        }
    }

    /**
     * Fills native_ad_template from the loaded native ad, registers it for clicks and adds it to
     * the container. False when the ad is not loaded or there is no container.
     */
    static boolean show(NativeAd nativeAd, Context context, ViewGroup container) {
        Object object = nativeAd.getAd();
        if (!(object instanceof com.facebook.ads.NativeAd) || container == null) {
            return false;
        }
        com.facebook.ads.NativeAd facebookNativeAd = (com.facebook.ads.NativeAd) object;
        TemplateView templateView = (TemplateView) LayoutInflater.from(context).inflate(R.layout.native_ad_template, container, false);
        templateView.setConfig(new AdViewConfig.AdViewConfigBuilder().build());
        ((TextView) templateView.findViewById(R.id.ad_headline)).setText(facebookNativeAd.getAdHeadline());
        ((TextView) templateView.findViewById(R.id.ad_body)).setText(facebookNativeAd.getAdBodyText());
        ((TextView) templateView.findViewById(R.id.ad_call_to_action)).setText(facebookNativeAd.getAdCallToAction());
        facebookNativeAd.registerViewForInteraction(templateView);
        container.addView(templateView);
        return true;
    }

    /** Ends the load and counts; the loaded fb ad is the SDK object kept. */
    private final class Listener implements InterstitialAdListener, NativeAdListener {

        @Override
        public void onError(com.facebook.ads.Ad sdkAd, AdError adError) {
            failed();
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad sdkAd) {
            filled(sdkAd);
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad sdkAd) {
            clicked();
        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad sdkAd) {
            shown();
        }

        @Override
        public void onInterstitialDisplayed(com.facebook.ads.Ad sdkAd) {
            // A shown interstitial is used up; dropping it lets the next load fetch a new one.
            ad = null;
        }

        @Override
        public void onInterstitialDismissed(com.facebook.ads.Ad sdkAd) {
        }

        @Override
        public void onMediaDownloaded(com.facebook.ads.Ad sdkAd) {
        }
    }
}
