/*
 * Checks the rewarded-ad screen. When the ad held by the activity's reward manager is older than
 * its limit, a click shows the no-ad view and waits. After the main looper runs, the reward
 * broadcast goes out, the earned flag is set and the activity finishes. A failed load shows the
 * failure message only once prepareShow has put the screen into waiting.
 */
package com.jalriza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.launcher.oreo.R;
import com.launcher.oreo.TestStatics;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncentiveActivityTest {

    /**
     * Clears the reward manager singleton and the static earned flag, so a reward from one test
     * cannot carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
    }

    @Test
    public void adOver30MinutesOldIsNotReadySoClickLoadsThenPlaysRewardsAndCloses()
            throws Exception {
        IncentiveActivity a = Robolectric.setupActivity(IncentiveActivity.class);
        assertTrue(a.rewardAdManager.isAdReady());
        Field loadTime = RewardAdManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 1801000 ms is 30 minutes and 1 second, so the stored ad looks just past 30 minutes old;
        // the next assert shows that age counts as not ready.
        loadTime.setLong(a.rewardAdManager, System.currentTimeMillis() - 1801000L);
        assertFalse(a.rewardAdManager.isAdReady());
        a.watchButton.performClick();
        assertEquals(View.VISIBLE, a.noAdView.getVisibility());
        assertFalse(IncentiveActivity.rewardEarned);
        // Nothing is rewarded until queued main-thread work runs; idling lets the load and play
        // finish before the broadcast is checked.
        shadowOf(getMainLooper()).idle();
        String action = a.getPackageName() + "_action_free_admob_reward";
        assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction())));
        assertTrue(IncentiveActivity.rewardEarned);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLoadShowsFailureOnlyWhileWaiting() {
        IncentiveActivity a = Robolectric.setupActivity(IncentiveActivity.class);
        View message = a.findViewById(R.id.incentive_message);
        RewardedLoadListener listener = new RewardedLoadListener(a);
        // Before prepareShow the screen is not waiting, so a failure (code 3 here) must leave the
        // message hidden.
        listener.onRewardedAdFailedToLoad(3);
        assertEquals(View.GONE, message.getVisibility());
        a.prepareShow();
        listener.onRewardedAdFailedToLoad(3);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.incentive_loading).getVisibility());
    }
}
