/*
 * Tests the popup ad view on the lock screen and in settings, and the prime-upgrade offer that
 * popup dismissals can open. Each test starts from cleared statics and prefs and a plain activity
 * whose content is an empty FrameLayout for the popups. Where an ad is needed, a mix-ad config
 * with one banner entry is preloaded by AdManager and returned by chooseAd. The dismissal count
 * and the prime_user and no_show_popup_prime flags are kept in launcher_extra_pre_name through
 * PrefHelper.
 */
package com.torrovex.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolia.ad.Ad;
import com.garnolia.ad.AdManager;
import com.launcher.oreo.R;
import com.launcher.oreo.TestStatics;
import com.liblauncher.prefs.PrefHelper;
import com.torrovex.ad.billing.PrimeActivity;
import com.torrovex.ad.billing.UpgradePrimeDialogActivity;
import com.torrovex.launcher.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PopupAdViewTest {
    /**
     * Pref file holding the prime_user flag, the dismissal counter and the offer opt-out.
     */
    private static final String F = "launcher_extra_pre_name";
    private Application app;
    private Activity activity;
    private FrameLayout parent;
    private PrefHelper prefs;

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PrefHelper.getInstance(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    /** An AdMob banner from the mix-ad config, loaded through the stand-in. */
    private Ad loadAd() {
        // One admob banner for the popup place, the only entry chooseAd can return.
        app.getSharedPreferences("mix_ad_config", 0).edit().putString("config",
                "{\"ads\":[{\"ad_place\":\"popup\",\"ad_source\":\"admob\",\"ad_type\":\"banner\",\"ad_pid\":\"u1\"}]}").commit();
        AdManager.getInstance(app).preloadAds(app);
        // Lets any load work posted to the main looper finish before chooseAd is called.
        shadowOf(getMainLooper()).idle();
        Ad ad = AdManager.getInstance(app).chooseAd(app);
        assertNotNull(ad);
        return ad;
    }

    @Test
    public void unlockPopupBoostsShowsAdAndCloses() throws Exception {
        Ad ad = loadAd();
        PopupAdView popup = PopupAdView.showUnlockScreenAd(activity, parent, ad);
        ClearAdCircle circle = popup.findViewById(R.id.clear_circle_icon);
        // The progress target is set outside the main looper's queued work, so each try sleeps 10
        // ms and idles, for up to 500 tries.
        for (int i = 0; i < 500 && circle.targetProgress == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(circle.targetProgress > 0);
        // Two seconds of looper time lets the boost finish; after that the nothing-to-release
        // message, the ad view and the close button must be shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_nothing_to_release), popup.messageView.getText().toString());
        assertSame(ad.getAd(), popup.container.getChildAt(0));
        assertEquals(View.VISIBLE, popup.closeButton.getVisibility());
        assertTrue(PopupAdView.admobShowBeginTime > 0);
        popup.closeButton.performClick();
        // Closing removes the popup from the parent.
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void settingPopupWithoutAdRemovesItself() {
        // With the flag true or false, a null ad leaves the parent empty.
        PopupAdView.showSettingAd(activity, null, "setting", parent, true);
        PopupAdView.showSettingAd(activity, null, "setting", parent, false);
        assertEquals(0, parent.getChildCount());
    }

    /**
     * Returns whether closing a settings popup started the upgrade offer. count seeds the stored
     * dismissal count and off sets the opt-out. Each call also checks that the popup is gone and
     * the count rose by one.
     */
    private boolean dismissOpensOffer(Ad ad, int count, boolean off) {
        prefs.putInt(F, "show_popup_ad_times_count", count);
        prefs.putBoolean(F, "no_show_popup_prime", off);
        PopupAdView.showSettingAd(activity, ad, "setting", parent, true);
        parent.findViewById(R.id.close).performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals(count + 1, prefs.getInt(F, "show_popup_ad_times_count"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so one call per dismissal keeps
        // each check apart.
        return started != null && started.getComponent().getClassName().equals(UpgradePrimeDialogActivity.class.getName());
    }

    @Test
    public void dismissCountsAndOpensOfferEveryTenth() {
        Ad ad = loadAd();
        // Counts 0 and 10 open the offer, 1 does not, and 20 with the opt-out set does not.
        assertTrue(dismissOpensOffer(ad, 0, false));
        // The first offer is marked; the offer test shows that this hides the no-show button.
        assertTrue(UpgradePrimeDialogActivity.firstShow);
        assertTrue(dismissOpensOffer(ad, 10, false));
        assertFalse(dismissOpensOffer(ad, 1, false));
        assertFalse(dismissOpensOffer(ad, 20, true));
    }

    @Test
    public void primeUserGetsNoAd() {
        Ad ad = loadAd();
        // With prime_user set, the popup is still returned, but after a second nothing stays
        // attached and its container holds no ad.
        prefs.putBoolean(F, "prime_user", true);
        PopupAdView popup = PopupAdView.showUnlockScreenAd(activity, parent, ad);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, parent.getChildCount());
        assertEquals(0, popup.container.getChildCount());
    }

    @Test
    public void offerOpensPurchaseOrTurnsItselfOff() {
        // firstShow true: the no-show button is hidden on this first offer, and upgrade opens the
        // purchase screen and closes the offer.
        UpgradePrimeDialogActivity.firstShow = true;
        Activity offer = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        assertEquals(View.GONE, offer.findViewById(R.id.billing_no_show_button).getVisibility());
        offer.findViewById(R.id.billing_upgrade_button).performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offer.isFinishing());
        offer = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        // The no-show button stores the opt-out used in dismissOpensOffer's off case, then closes
        // the offer.
        offer.findViewById(R.id.billing_no_show_button).performClick();
        assertTrue(prefs.getBoolean(F, "no_show_popup_prime", false));
        assertTrue(offer.isFinishing());
        // The store is not here: the purchase screen's buy makes nobody prime.
        Robolectric.buildActivity(PrimeActivity.class).setup().get().findViewById(R.id.billing_buy_button).performClick();
        assertFalse(AppUtil.isPrimeUser(app));
    }
}
