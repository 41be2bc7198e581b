package com.jalriza;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Hands each callback of a shown ad on to the manager's adCallback while it is set. release()
 * clears it, so an ad still open after its screen has gone tells no one.
 */
final class ProxyOnRewardedListener extends RewardedAdCallback {

    final RewardAdManager manager;

    ProxyOnRewardedListener(RewardAdManager rewardAdManager) {
        super();
        manager = rewardAdManager;
    }

    @Override
    public final void onRewardedAdOpened() {
        if (manager.adCallback != null) {
            manager.adCallback.onRewardedAdOpened();
        }
    }

    @Override
    public final void onRewardedAdClosed() {
        if (manager.adCallback != null) {
            manager.adCallback.onRewardedAdClosed();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        if (manager.adCallback != null) {
            manager.adCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public final void onRewardedAdFailedToShow(int errorCode) {
        if (manager.adCallback != null) {
            manager.adCallback.onRewardedAdFailedToShow(errorCode);
        }
    }
}
