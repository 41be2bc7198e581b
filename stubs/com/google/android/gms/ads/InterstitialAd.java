// Stand-in for Google Mobile Ads (an ad service, not served here): a full-screen ad that loads and opens.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills on the main looper: an empty unit id fails with 3 (no fill). */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(3);
                return;
            }
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Opens a loaded ad, which is then used up. */
    public void show() {
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
        }
    }
}
