/*
 * Handles the watch button: it records the click, then shows the ad if RewardAdManager reports one
 * ready, or else swaps the content and button for the no-ad view, starts a new load and records
 * "noad" instead of "hasad".
 */
package com.jalriza;

import android.view.View;

import com.charging.stats.StatsReporter;

final class ShowAdClickListener implements View.OnClickListener {

    final IncentiveActivity activity;

    ShowAdClickListener(IncentiveActivity incentiveActivity) {
        super();
        activity = incentiveActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.prepareShow();
        StatsReporter.report(activity.getApplicationContext(), "admob_incent_click_position_para",
                "prime");
        // False when no ad has loaded or the last load is over 1800000 ms (30 minutes) old; before
        // any load, loadTime is -1, so the age check already fails.
        if (!activity.rewardAdManager
                .isAdReady()) {
            activity.contentView.setVisibility(
                    View.GONE);
            activity.noAdView.setVisibility(
                    View.VISIBLE);
            activity.watchButton
                    .setVisibility(View.GONE);
            activity.loadRewardAd();
            StatsReporter.report(activity.getApplicationContext(),
                    "admob_incent_click_has_ad_or_no_para",
                    "noad"
            );
        } else {
            StatsReporter.report(activity.getApplicationContext(),
                    "admob_incent_click_has_ad_or_no_para",
                    "hasad"
            );
            activity.showRewardAd();
        }
    }
}
