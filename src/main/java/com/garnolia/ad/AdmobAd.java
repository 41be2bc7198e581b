package com.garnolia.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * An AdMob entry: type "interstitial" loads an InterstitialAd, "banner" an AdView and "native" a
 * UnifiedNativeAd through AdLoader.
 */
public final class AdmobAd extends Ad {

    @Override
    void request(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        if (TextUtils.equals("interstitial", type)) {
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(pid);
            interstitialAd.setAdListener(new Listener(interstitialAd));
            interstitialAd.loadAd(request);
        } else if (TextUtils.equals("banner", type)) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(pid);
            adView.setAdListener(new Listener(adView));
            adView.loadAd(request);
        } else if (TextUtils.equals("native", type)) {
            Listener listener = new Listener(null);
            new AdLoader.Builder(context, pid).forUnifiedNativeAd(listener).withAdListener(listener).build().loadAd(request);
        } else {
            // No SDK request for an unknown type.
            loading = false;
        }
    }

    /**
     * Ends the load and counts. A native ad arrives through onUnifiedNativeAdLoaded, so its
     * onAdLoaded (sdkAd null) adds nothing.
     */
    private final class Listener extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        private final Object sdkAd;

        Listener(Object sdkAd) {
            this.sdkAd = sdkAd;
        }

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            filled(unifiedNativeAd);
        }

        @Override
        public void onAdLoaded() {
            if (sdkAd != null) {
                filled(sdkAd);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            failed();
        }

        @Override
        public void onAdOpened() {
            shown();
            // A shown interstitial is used up; dropping it lets the next load fetch a new one.
            if (sdkAd instanceof InterstitialAd) {
                ad = null;
            }
        }

        @Override
        public void onAdImpression() {
            shown();
        }

        @Override
        public void onAdClicked() {
            clicked();
        }
    }
}
