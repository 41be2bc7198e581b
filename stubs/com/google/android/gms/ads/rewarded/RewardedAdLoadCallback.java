// Stand-in for Google Mobile Ads (an ad service, not served here): reward-ad load events, empty by default.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
