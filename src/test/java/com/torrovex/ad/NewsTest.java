/*
 * Covers the news web page, the feed ad screen and the incentive screen's prime button. Each
 * WebviewActivity is built and fully set up through Robolectric. The tests read the web view's
 * last loaded URL and its client's page-finished callback, and the last MobclickAgent log entry,
 * which holds the close event. The feed test reaches the widget's private listener by reflection.
 * The prime test sets the stored prime_user flag, which switches the button from opening the
 * purchase screen to a toast and finish.
 */
package com.torrovex.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.launcher.oreo.R;
import com.launcher.oreo.TestStatics;
import com.liblauncher.prefs.PrefHelper;
import com.taboola.android.TaboolaWidget;
import com.torrovex.ad.billing.PrimeActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
    }

    /**
     * setup() runs create, start, resume and visible, so the page load has already been requested
     * when this returns.
     */
    private static ActivityController<WebviewActivity> web() {
        return Robolectric.buildActivity(WebviewActivity.class).setup();
    }

    /**
     * Returns the newest MobclickAgent log message; it throws if none was logged, so call it only
     * after an event.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void countryPicksPage() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // us gets the same page as in; only id gets its own domain ending.
        for (String c : new String[] {"in", "id", "us"}) {
            // Each loop sets the SIM country before launching, so the page built next sees that
            // value.
            shadowOf((TelephonyManager) from.getSystemService(Context.TELEPHONY_SERVICE))
                    .setSimCountryIso(c);
            WebviewActivity.launch(from);
            // launch only records the intent; building from getNextStartedActivity runs the page
            // with that intent and its extras.
            WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith(
                    "http://iflow.ucnews." + (c.equals("id") ? "id" : "in") + "/"));
        }
    }

    @Test
    public void firstPageEndHidesBarAndCloseReportsLoadendElseLoading() {
        ActivityController<WebviewActivity> c = web();
        WebView v = c.get().webView;
        ProgressBar bar = c.get().loadingBar;
        // Finishing the first page load hides the progress bar and marks the page as loaded for
        // the close event.
        shadowOf(v).getWebViewClient().onPageFinished(v, shadowOf(v).getLastLoadedUrl());
        assertEquals(View.GONE, bar.getVisibility());
        c.destroy();
        assertEquals("onEvent new_click_desktop_news_para = loadend", lastEvent());
        // A second page closed before any page finished reports loading instead.
        web().destroy();
        assertEquals("onEvent new_click_desktop_news_para = loading", lastEvent());
    }

    @Test
    public void backWithHistoryGoesBack() {
        WebviewActivity a = web().get();
        // With history, back goes back inside the web view and the key is consumed, so onKeyDown
        // returns true.
        shadowOf(a.webView).setCanGoBack(true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
    }

    @Test
    public void feedShowsAndReachesItsListener() throws Exception {
        NewsAdActivity a = Robolectric.setupActivity(NewsAdActivity.class);
        ViewGroup feed = (ViewGroup) a.findViewById(R.id.news_feed_widget);
        assertTrue(feed.getChildCount() > 0);
        // The widget keeps its listener in a private field; reflection checks that the listener
        // holds this activity.
        Field f = TaboolaWidget.class.getDeclaredField("actionListener");
        f.setAccessible(true);
        assertSame(a, ((NewsAdActionListener) f.get(feed)).activity);
        // performClick returns true only when a click listener ran, so the first feed child must
        // be clickable.
        assertTrue(feed.getChildAt(0).performClick());
    }

    @Test
    public void primeButton() {
        MyIncentiveActivity a = Robolectric.setupActivity(MyIncentiveActivity.class);
        View prime = a.findViewById(R.id.incentive_prime);
        prime.performClick();
        assertEquals(PrimeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // Once stored as prime, the button shows a toast and closes instead of opening the
        // purchase screen, and no activity starts.
        PrefHelper.getInstance(a).putBoolean("launcher_extra_pre_name", "prime_user", true);
        prime.performClick();
        assertEquals(a.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
