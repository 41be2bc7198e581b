// Stand-in for Google Mobile Ads (an ad service, not served here): reward-ad show events, empty by default.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
