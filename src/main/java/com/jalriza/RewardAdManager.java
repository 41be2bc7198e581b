package com.jalriza;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励视频广告管理
 */
public final class RewardAdManager {

    private long loadTime = -1L;
    private static RewardAdManager instance;
    private RewardedAd rewardedAd;
    private boolean adShown;
    private RewardedAdLoadCallback loadCallback;
    RewardedAdCallback adCallback;

    public final boolean isAdReady() {
        // 1800000 ms is 30 minutes after loadTime. While loadTime is still -1 the difference
        // always exceeds this, so no ad counts as ready.
        if (System.currentTimeMillis() - loadTime > 1800000L) {
            // Ad is expired.
            return false;
        }
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public final void setCallbacks(RewardedAdLoadCallback rewardedAdLoadCallback,
            RewardedAdCallback rewardedAdCallback) {
        loadCallback = rewardedAdLoadCallback;
        adCallback = rewardedAdCallback;
    }

    /**
     * Loads a reward video for the reward unit. The ad and its loadTime are kept only once it has
     * loaded, so a load still running (the screen loads on opening, a click may load again) never
     * stands in for a loaded ad.
     */
    public final void loadAd(Context context) {
        final RewardedAd ad = new RewardedAd(context, "YOUR_ADMOB_REWARD_UNIT_ID");
        ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardedAd = ad;
                loadTime = System.currentTimeMillis();
                // Cleared by release() when the screen has gone.
                if (loadCallback != null) {
                    loadCallback.onRewardedAdLoaded();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                if (loadCallback != null) {
                    loadCallback.onRewardedAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public final void showAd(Activity activity) {
        // Unlike isAdReady(), this does not check the 30-minute age, only that the ad is loaded.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show(activity, new ProxyOnRewardedListener(this));
            // Set only after show() is called, so release() clears the ad only once it has been
            // shown. An unshown loaded ad is kept.
            adShown = true;
        }
    }

    public final boolean clearAd() {
        rewardedAd = null;
        return rewardedAd != null;
    }

    public final void release(Context context) {

        if (adShown) {
            clearAd();
        }

        adCallback = null;
        loadCallback = null;

        // Reset so that a later release() without a new show keeps the ad.
        adShown = false;
    }

    // 单例
    private RewardAdManager(Context context) {
    }

    public static RewardAdManager getInstance(Context context) {

        // The first caller's context builds the instance, and contexts passed later are ignored.
        if (instance == null)
        {
            instance = new RewardAdManager(context);
        }

        return instance;
    }
}
