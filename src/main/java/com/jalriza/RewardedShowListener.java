/*
 * Handles events from a shown rewarded ad for one screen: closing the ad finishes the screen, and
 * earning the reward sends a broadcast, calls IncentiveActivity.onRewardEarned and reports the
 * "prime" position, while opened and failed-to-show events only reach the base class.
 */
package com.jalriza;

import android.content.Intent;

import com.charging.stats.StatsReporter;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

final class RewardedShowListener extends RewardedAdCallback {

    final IncentiveActivity activity;

    RewardedShowListener(IncentiveActivity incentiveActivity) {
        super();
        activity = incentiveActivity;
    }

    @Override
    public final void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        // Closing finishes the screen whether or not a reward was earned, as no flag is checked
        // here.
        activity.finish();
    }

    @Override
    public final void onRewardedAdFailedToShow(int errorCode) {
        super.onRewardedAdFailedToShow(errorCode);
    }

    @Override
    public final void onRewardedAdOpened() {
        super.onRewardedAdOpened();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        super.onUserEarnedReward(rewardItem);
        // 发广播
        activity.sendBroadcast(new Intent(activity.getPackageName()
                + "_action_free_admob_reward"));
        IncentiveActivity.onRewardEarned();
        StatsReporter.report(activity,
                "admob_incent_call_back_position_para",
                "prime"
        );
    }
}
