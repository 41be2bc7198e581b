/*
 * Performs the launch-statistics request prepared by AdStatistics.uploadLaunchAdStats on a
 * background executor. It builds the URL from the base and the Bundle, issues an uncached GET with
 * 30 s connect and read timeouts, and reports the outcome as analytics events. Only an HTTP 200
 * stores startTime under last_upload_times, which opens the next 24-hour window. Any other code or
 * any exception leaves that timestamp as it was, so the next launch tries again.
 */
package com.torrovex.ad;

import android.content.Context;
import android.os.Bundle;

import com.torrovex.launcher.LauncherApplication;
import com.torrovex.launcher.util.UrlUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class AdStatsReportTask implements Runnable {
    final String url;

    final Bundle params;

    final Context context;

    /**
     * The time AdStatistics decided to send; on success it becomes the new last-upload time.
     */
    final long startTime;

    AdStatsReportTask(String url, Bundle params, Context context, long startTime) {
        this.url = url;
        this.params = params;
        this.context = context;
        this.startTime = startTime;
    }

    public final void run() {
        try {
            final URL requestUrl = UrlUtil.buildUrl(this.url, this.params);
            InputStream inputStream = null;
            final HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            // Both headers ask caches not to serve a stored response, so each report reaches the
            // server.
            httpURLConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            httpURLConnection.addRequestProperty("Pragma", "no-cache");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            try {
                inputStream = httpURLConnection.getInputStream();
                final int responseCode = httpURLConnection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_err_code_para", String.valueOf(responseCode));
                    com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_resp_code_para", "fail");
                } else {
                    com.liblauncher.prefs.PrefHelper.getInstance(context).putLong("pref_astatis", "last_upload_times", startTime);
                    com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_resp_code_para", "succ");

                }
            } finally {
                // Runs whether the response was OK, not OK, or threw, releasing both the stream
                // and the connection.
                com.launcher.theme.store.util.IoUtils.closeSilently(inputStream);
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_err_code_para", e.getMessage());
            com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_resp_code_para", "fail");
        }
    }
}
