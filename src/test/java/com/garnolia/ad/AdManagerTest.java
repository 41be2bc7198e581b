/*
 * Robolectric tests of AdManager driven through its stored config: each test writes a mix-ad
 * config JSON into the "mix_ad_config" preferences, builds a manager and checks ad order, loading,
 * daily counters and showing. Helpers build config entries, read the private ads list by
 * reflection and advance the main looper's clock, because loads and their spacing run as delayed
 * messages. Daily counters and the control config sit in the "charging_version_name" preferences,
 * which tests write and clear directly.
 */
package com.garnolia.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolia.ad.activity.AppRecommendActivity;
import com.garnolia.ad.service.AppRecommendIntentService;
import com.launcher.oreo.TestStatics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
    }

    /**
     * An empty pid yields an entry with an empty id, which the first test expects to be dropped.
     */
    private static String e(String source, String type, String pid) {
        return "{\"ad_source\":\"" + source + "\",\"ad_type\":\"" + type + "\",\"ad_pid\":\"" + pid + "\"}";
    }

    /** A new manager over this mix-ad config, stored where MixAdIntentService keeps it. */
    private AdManager manager(String config) throws Exception {
        TestStatics.reset();
        // Wraps the fields in braces to form the whole config object; commit writes synchronously,
        // so getInstance on the next line reads it.
        c.getSharedPreferences("mix_ad_config", 0).edit().putString("config", "{" + config + "}").commit();
        return AdManager.getInstance(c);
    }

    @SuppressWarnings("unchecked")
    private static List<Ad> ads(AdManager m) throws Exception {
        // Reflection on the private field: renaming it breaks every test that checks order or load
        // state.
        Field f = AdManager.class.getDeclaredField("ads");
        f.setAccessible(true);
        return (List<Ad>) f.get(m);
    }

    private static String pids(AdManager m) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Ad ad : ads(m)) {
            sb.append(ad.pid).append(' ');
        }
        // Space-joined pids in list order, e.g. "f1 a1", so one assertEquals checks membership and
        // order together.
        return sb.toString().trim();
    }

    private void control(String json) {
        c.getSharedPreferences("charging_version_name", 0).edit().putString("control_config", json).commit();
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock and runs each message due within that time; a
        // delayed load is only seen after idling past its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void configBuildsAdsInPriorityOrder() throws Exception {
        // ads_v3 is used over ads_v2; the "xyz" source and the empty pid are dropped, admob and fb
        // keep their config order ahead of zmob, and the id "a_1" comes back as "a/1".
        AdManager m = manager("\"ad_priority_source\":\"admob_fb\",\"ads_v3\":[" + e("admob", "banner", "a_1")
                + "," + e("zmob", "app", "z1") + "," + e("fb", "native", "f1") + "," + e("xyz", "banner", "u")
                + "," + e("fb", "native", "") + "," + e("admob", "native", "a2") + "," + e("admob", "native", "a3")
                + "],\"ads_v2\":[" + e("fb", "native", "v2") + "]");
        assertEquals("a/1 f1 a2 a3 z1", pids(m));
        // The zmob entry also becomes the recommend ad.
        assertEquals("z1", m.getRecommendAd().pid);
        // Without ads_v3, ads_v2 is used over ads; priority "fb" moves f1 and f2 ahead while a1
        // and a2 keep their order.
        assertEquals("f1 f2 a1 a2", pids(manager("\"ad_priority_source\":\"fb\",\"ads_v2\":[" + e("admob", "banner", "a1")
                + "," + e("fb", "native", "f1") + "," + e("admob", "banner", "a2") + "," + e("fb", "native", "f2")
                + "],\"ads\":[" + e("fb", "native", "x") + "]")));
        // 32 ads of three sources, enough for the sort to merge runs: admob first, the rest in order.
        String mix = "fffaaaxfaffxfxfafxxfaaafaafffxxa", first = "", rest = "";
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < mix.length(); i++) {
            String source = mix.charAt(i) == 'a' ? "admob" : mix.charAt(i) == 'f' ? "fb" : "zmob";
            list.append(i > 0 ? "," : "").append(e(source, "native", "p" + i));
            if (source.equals("admob")) first += "p" + i + " "; else rest += "p" + i + " ";
        }
        assertEquals((first + rest).trim(), pids(manager("\"ad_priority_source\":\"admob\",\"ads\":[" + list + "]")));
        // A priority source of "0" keeps the config order, and with no zmob entry there is no
        // recommend ad.
        m = manager("\"ad_priority_source\":\"0\",\"ads\":[" + e("fb", "native", "f1") + "," + e("admob", "banner", "a1") + "]");
        assertEquals("f1 a1", pids(m));
        assertNull(m.getRecommendAd());
    }

    @Test
    public void duplicateIdSharesOneRequestUnlessReqTongyiIsOff() throws Exception {
        for (String tongyi : new String[] {"1", "0"}) {
            String entry = e("fb", "banner", "f").replace("}", ",\"ad_req_tongyi\":" + tongyi + "}");
            AdManager m = manager("\"ads\":[" + entry + "," + entry + "]");
            m.preloadAds(c);
            idle(3);
            List<Ad> ads = ads(m);
            assertTrue(ads.get(1).isLoaded());
            assertEquals(tongyi.equals("1"), ads.get(0).getAd() == ads.get(1).getAd());
        }
        // Three filled requests in all: one shared request when ad_req_tongyi is 1 and two
        // separate ones when it is 0.
        assertEquals(3, AdManager.getDailyCount(c, "daily_req_ad_filled"));
    }

    @Test
    public void dayChangeReportsAndRemovesCounts() throws Exception {
        AdManager.incrementDailyCount(c, "daily_click_ad");
        AdManager.incrementDailyCount(c, "daily_click_ad");
        assertEquals(2, AdManager.getDailyCount(c, "daily_click_ad"));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Stores tomorrow's day of year, wrapping 365 to 1 (day 10 stores 11), so getInstance sees
        // a day change, reports the counters and removes them.
        c.getSharedPreferences("charging_version_name", 0).edit().putInt("upload_current_day", today % 365 + 1).commit();
        AdManager.getInstance(c);
        assertEquals(0, AdManager.getDailyCount(c, "daily_click_ad"));
        assertEquals(today, AdManager.getDailyCount(c, "upload_current_day"));
        // The click count of 2 goes out as the event's value before it is removed.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("onEvent ad_click_para = 2")));
    }

    @Test
    public void onStartPreloadsTwoSecondsApartWhenConfigSays() throws Exception {
        // With req_all_ad_on_start false, onStart loads nothing even after 5 seconds.
        control("{\"req_all_ad_on_start\":false}");
        AdManager m = manager("\"ads\":[" + e("admob", "interstitial", "a") + "," + e("fb", "interstitial", "f") + "]");
        m.onStart(c);
        idle(5);
        List<Ad> ads = ads(m);
        assertFalse(ads.get(0).isLoaded());
        // With an empty control config, onStart loads the first ad at once and the second only 2
        // seconds later.
        control("{}");
        m.onStart(c);
        idle(0);
        assertTrue(ads.get(0).isLoaded());
        assertFalse(ads.get(1).isLoaded());
        idle(2);
        assertTrue(ads.get(1).isLoaded());
    }

    @Test
    public void dailyCapsStopLoads() throws Exception {
        // Each case pairs a counter to preset with the control key's word: one prior unfilled
        // request, show or click reaches a cap of 1, so the banner must stay unloaded.
        for (String cap : new String[] {"req_ad_no_filled req", "show_ad show", "click_ad click"}) {
            String[] p = cap.split(" ");
            // Clearing drops the previous case's counters and control config, so only this case's
            // cap applies.
            c.getSharedPreferences("charging_version_name", 0).edit().clear().commit();
            control("{\"ad_" + p[1] + "_max\":1}");
            AdManager.incrementDailyCount(c, "daily_" + p[0]);
            AdManager m = manager("\"ads\":[" + e("admob", "banner", "a") + "]");
            m.preloadAds(c);
            idle(1);
            assertFalse(cap, ads(m).get(0).isLoaded());
        }
    }

    @Test
    public void chooseLoadsOthersAndShowShowsEachKind() throws Exception {
        AdManager m = manager("\"ads\":[" + e("fb", "interstitial", "fi") + "," + e("fb", "native", "fn") + ","
                + e("fb", "banner", "fb") + "," + e("admob", "interstitial", "ai") + ","
                + e("admob", "native", "an") + "," + e("admob", "banner", "ab") + "]");
        // Nothing is loaded yet, so the first call returns null; 2 seconds later the first
        // interstitial, fi, is chosen.
        assertNull(m.chooseAd(c));
        idle(2);
        assertEquals("fi", m.chooseAd(c).pid);
        idle(12);
        // Preloaded banners count no show; each ad counts one when shown into a box on screen.
        assertEquals(0, AdManager.getDailyCount(c, "daily_show_ad"));
        FrameLayout box = new FrameLayout(c);
        // The box sits in a live activity's content so each show counts as one on screen.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(box);
        for (Ad ad : ads(m)) {
            int shows = AdManager.getDailyCount(c, "daily_show_ad");
            assertSame(ad.pid, ad, m.showAd(ad, c, box));
            assertEquals(ad.pid, shows + 1, AdManager.getDailyCount(c, "daily_show_ad"));
        }
        // Only four of the six shows add a child view to the box.
        assertEquals(4, box.getChildCount());
        assertEquals("Ad fn", ((TextView) box.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString());
        box.getChildAt(0).performClick();
        assertEquals(1, AdManager.getDailyCount(c, "daily_click_ad"));
        ((ViewGroup) box.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, AdManager.getDailyCount(c, "daily_click_ad"));
        Ad unknown = new AdmobAd();
        unknown.source = "xyz";
        // An ad whose source is unknown is not shown and null is returned.
        assertNull(m.showAd(unknown, c, box));
    }

    @Test
    public void zmobChosenByRateOpensRecommendedApp() throws Exception {
        Ad ad = null;
        // recommend_ad_rate 0 never picks the recommend ad and 1 always does; the ad from the last
        // pass, rate 1, is the one opened below.
        for (int rate = 0; rate < 2; rate++) {
            AdManager m = manager("\"recommend_ad_rate\":" + rate + ",\"recommend_apps\":[{\"package\":\"com.launcher.oreo\"},"
                    + "{\"package\":\"x.y\",\"title\":\"XY\",\"store_url\":\"market://details?id=x.y\"}],\"ads\":["
                    + e("zmob", "app", "z") + "]");
            // Running the service and idling every looper fills the recommended apps before
            // chooseAd is called.
            Robolectric.buildService(AppRecommendIntentService.class).create().startCommand(0, 1);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            assertNull(m.chooseAd(c));
            idle(2);
            ad = m.chooseAd(c);
            assertEquals(rate == 1, ad == m.getRecommendAd());
        }
        // Of the two configured apps only one remains as an item.
        assertEquals(1, ((RecommendAd) ad).items.size());
        assertSame(ad, AdManager.getInstance(c).showAd(ad, c, new FrameLayout(c)));
        // Showing the recommend ad starts an activity; the screen is rebuilt from that intent, and
        // tapping its get button opens the store URL.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AppRecommendActivity.class, intent).setup().get();
        assertEquals("XY", ((TextView) screen.findViewById(R.id.recommend_title)).getText().toString());
        screen.findViewById(R.id.recommend_get).performClick();
        assertEquals("market://details?id=x.y", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
