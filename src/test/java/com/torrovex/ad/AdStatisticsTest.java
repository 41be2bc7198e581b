/*
 * Drives the ad statistics uploads against a local HTTP server that is set as the JVM's HTTP
 * proxy, so each plain-HTTP request lands in got with its path and query. The tests read the
 * pref_astatis store to see which upload times were saved. They check the once-per-day limit, the
 * service upload counted from the launcher's last run, the stored sampling choice, and that an
 * error status saves nothing and is logged. Requests arrive while the test thread waits, so the
 * tests poll with waitFor and use assertRequests to wait for late requests.
 */
package com.torrovex.ad;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.charging.util.GaidUtil;
import com.launcher.oreo.TestStatics;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {
    /**
     * Keys in pref_astatis: the daily and launch upload times, and the stored per-user sampling
     * choice.
     */
    private static final String DAILY = "last_upload_ad_times", LAUNCH = "last_upload_times", SAMPLE = "sample_send_user";
    private final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it; 500
     * makes every request fail.
     */
    private volatile int status = 200;
    private HttpServer server;
    private Application app;
    private SharedPreferences st;

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        app = RuntimeEnvironment.getApplication();
        st = MMKV.mmkvWithID("pref_astatis", 0);
        // Port 0 asks for any free port; the chosen one is read back when the proxy port is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path is answered with the current status and no body (length -1), and the request
        // URI is recorded for the query checks.
        server.createContext("/", ex -> {
            got.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        server.start();
        // Sends plain HTTP through this server as a proxy; proxied requests carry the absolute
        // URL, so got holds the full path and query.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not send HTTP to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, then asserts once more so a timeout
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets a request that should not come have its chance, then checks the count. */
    private void assertRequests(int n) throws InterruptedException {
        Thread.sleep(300);
        assertEquals(n, got.size());
    }

    @Test
    public void dailyUploadSendsOncePerDay() throws Exception {
        AdStatistics.uploadDailyAdStats(app);
        // The saved daily time marks the upload as done, so it is the signal to stop waiting.
        waitFor(() -> st.contains(DAILY));
        String q = got.get(0);
        assertTrue(q, q.contains("/get_user_retention_rates_data.php?") && q.contains("gaid=" + GaidUtil.getGaid(app))
                && q.contains("country_mobile=") && q.contains("product_name=oreo_o") && q.contains("product_version=9.2"));
        // Same day again: the stored time must block a second request, leaving the count at 1.
        AdStatistics.uploadDailyAdStats(app);
        assertRequests(1);
    }

    @Test
    public void launchUploadAndServiceUploadCountedFromLauncherRun() throws Exception {
        AdStatistics.uploadLaunchAdStats(app, false);
        waitFor(() -> st.contains(LAUNCH));
        String q = got.get(0);
        assertTrue(q, q.contains("just_service_upload_f=0") && q.contains("android_version=35")
                && q.contains("install_date=") && q.contains("upload_date=") && q.contains("gaid="));
        // A service upload right after the launcher's own is skipped: still one request.
        AdStatistics.uploadLaunchAdStats(app, true);
        assertRequests(1);
        // The last upload is recent, but the service counts from the launcher's last run.
        st.edit().putLong("last_run_launcher", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        AdStatistics.uploadLaunchAdStats(app, true);
        waitFor(() -> got.size() == 2);
        assertTrue(got.get(1).contains("just_service_upload_f=1"));
    }

    @Test
    public void sampleChoiceIsStoredAndKept() throws Exception {
        // Setting our_statistics to sample switches the daily upload to the sampling path, gated
        // by the stored per-user choice.
        app.getSharedPreferences("charging_version_name", 0).edit()
                .putString("control_config", "{\"our_statistics\":\"sample\"}").commit();
        // A stored false means this user is not sampled: no request is sent, and the choice stays
        // false.
        st.edit().putBoolean(SAMPLE, false).commit();
        AdStatistics.uploadDailyAdStats(app);
        assertRequests(0);
        assertFalse(st.getBoolean(SAMPLE, true));
        st.edit().putBoolean(SAMPLE, true).commit();
        AdStatistics.uploadDailyAdStats(app);
        waitFor(() -> st.contains(DAILY));
        assertTrue(got.get(0).contains("/get_sampling_user_retention_rates_data.php?"));
        assertTrue(st.getBoolean(SAMPLE, false));
        // A first choice is stored (no request follows within the day).
        st.edit().remove(SAMPLE).commit();
        AdStatistics.uploadDailyAdStats(app);
        assertTrue(st.contains(SAMPLE));
    }

    @Test
    public void errorAnswerStoresNothingAndReportsIt() throws Exception {
        // The wait needs two connect-error events and at least one fail-response event under the
        // MobclickAgent log tag.
        status = 500;
        AdStatistics.uploadDailyAdStats(app);
        AdStatistics.uploadLaunchAdStats(app, false);
        waitFor(() -> ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(l -> l.msg.contains("ad_our_static_connect_server_err_code_para")).count() == 2
                && ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.contains("resp_code_para = fail")));
        // By then exactly two requests were made, one per upload, and neither upload time was
        // saved.
        assertEquals(2, got.size());
        assertFalse(st.contains(DAILY) || st.contains(LAUNCH));
    }
}
