package com.jalriza;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.launcher.oreo.R;

/**
 * Watch a reward video. The watch button plays a ready ad at once; with none ready the no-ad view
 * shows while one loads, and it plays as soon as it has loaded.
 */
public class IncentiveActivity extends Activity {

    static boolean rewardEarned;

    RewardAdManager rewardAdManager;
    View contentView;
    View noAdView;
    View watchButton;
    boolean waitingForAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incentive_video);
        contentView = findViewById(R.id.incentive_content);
        noAdView = findViewById(R.id.incentive_no_ad);
        watchButton = findViewById(R.id.incentive_watch);
        watchButton.setOnClickListener(new ShowAdClickListener(this));
        rewardAdManager = RewardAdManager.getInstance(this);
        rewardAdManager.setCallbacks(new RewardedLoadListener(this), new RewardedShowListener(this));
        // A load starts at once, so an ad may be ready by the time the user clicks.
        if (!rewardAdManager.isAdReady()) {
            loadRewardAd();
        }
    }

    /**
     * The user now waits for an ad: a load that ends plays it or shows its failure.
     */
    final void prepareShow() {
        waitingForAd = true;
    }

    final void loadRewardAd() {
        noAdView.findViewById(R.id.incentive_loading).setVisibility(View.VISIBLE);
        rewardAdManager.loadAd(this);
    }

    final void hideLoading() {
        noAdView.findViewById(R.id.incentive_loading).setVisibility(View.GONE);
    }

    /**
     * The no-ad view says that no ad could be had.
     */
    final void showLoadFailed() {
        noAdView.findViewById(R.id.incentive_message).setVisibility(View.VISIBLE);
    }

    final void showRewardAd() {
        waitingForAd = false;
        rewardAdManager.showAd(this);
    }

    /**
     * Records that a reward was earned, no more.
     */
    static void onRewardEarned() {
        rewardEarned = true;
    }

    @Override
    protected void onDestroy() {
        rewardAdManager.release(this);
        super.onDestroy();
    }
}
