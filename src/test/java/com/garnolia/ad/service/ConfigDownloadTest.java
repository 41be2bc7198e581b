/*
 * Runs the two config IntentServices against a local HTTP server and checks what each one stores.
 * The server answers every request with the current body and records the query string. Each
 * service's onHandleIntent is invoked directly by reflection, so the download finishes on the test
 * thread before the asserts run.
 */
package com.garnolia.ad.service;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.launcher.oreo.TestStatics;
import com.lib.ch.ChargingVersionService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The two config documents, downloaded from a local server that plays the config host. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDownloadTest {
    /**
     * volatile because the server's handler thread reads body and writes query while the test
     * thread does the reverse.
     */
    private volatile String body, query;
    private HttpServer server;
    private String url;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        // Port 0 lets the system pick a free port, which getAddress reports back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query = ex.getRequestURI().getQuery();
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // Always status 200 with the exact byte length, so a non-JSON body reaches the service
            // as a successful download.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cfg.txt";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void run(Class<? extends IntentService> service) throws Exception {
        // onHandleIntent is protected; calling it by reflection avoids startService, which would
        // run it on the service's worker thread.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(service).create().get(), new Intent());
    }

    @Test
    public void mixAdConfigIsKeptOnlyWhenJson() throws Exception {
        MixAdIntentService.configUrl = url;
        body = "{\"recommend_ad_rate\":0}";
        run(MixAdIntentService.class);
        // The second download succeeds over HTTP but is not JSON, so the first config must stay
        // stored.
        body = "<html>not found</html>";
        run(MixAdIntentService.class);
        assertEquals("{\"recommend_ad_rate\":0}", MixAdIntentService.getAdConfig(app));
        assertEquals(0, MixAdIntentService.getRecommendAdRate(app));
    }

    @Test
    public void controlConfigIsAskedForTheProductAndKept() throws Exception {
        ChargingVersionService.setControlVersionUrl(url);
        // Before any download isLoadVersionData reports true; once a config is stored it reports
        // false.
        assertTrue(ChargingVersionService.isLoadVersionData(app));
        body = "{\"our_statistics\":\"sample\"}";
        run(ChargingVersionService.class);
        // The query itself is the failure message, showing what was sent when product or flavor is
        // missing.
        assertTrue(query, query.contains("product=oreo") && query.contains("flavor=o"));
        assertEquals("sample", ChargingVersionService.getOurStatisticsFullOrSample(app));
        assertFalse(ChargingVersionService.isLoadVersionData(app));
    }
}
