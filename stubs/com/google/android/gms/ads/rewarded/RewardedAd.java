// Stand-in for Google Mobile Ads (an ad service, not served here): a reward video that loads and plays at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills on the main looper: an empty unit id fails with 3 (no fill). */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onRewardedAdFailedToLoad(3);
                return;
            }
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays a loaded ad to its end: opened, a reward of 1, closed; the ad is then used up.
     * With no loaded ad it fails to show with 3 (no fill). */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(3);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        callback.onRewardedAdClosed();
    }
}
