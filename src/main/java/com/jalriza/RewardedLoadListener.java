/*
 * Handles the end of a rewarded-ad load for one screen: on success or failure it hides the loading
 * indicator and reports "succ" or "fail", and only while the screen's waitingForAd flag is set
 * does it go on to show the ad or the load-failed state.
 */
package com.jalriza;

import com.charging.stats.StatsReporter;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

final class RewardedLoadListener extends RewardedAdLoadCallback {

    final IncentiveActivity activity;

    RewardedLoadListener(IncentiveActivity incentiveActivity) {
        super();
        activity = incentiveActivity;
    }

    @Override
    public final void onRewardedAdFailedToLoad(int errorCode) {
        super.onRewardedAdFailedToLoad(errorCode);
        activity.hideLoading();
        if (activity.waitingForAd) {
            activity.showLoadFailed();
        }
        StatsReporter.report(activity,
                "admob_incent_video_ad_request_para",
                "fail"
        );
    }

    @Override
    public final void onRewardedAdLoaded() {
        super.onRewardedAdLoaded();
        activity.hideLoading();
        if (activity.waitingForAd) {
            activity.showRewardAd();
        }
        StatsReporter.report(activity,
                "admob_incent_video_ad_request_para",
                "succ"
        );
    }
}
