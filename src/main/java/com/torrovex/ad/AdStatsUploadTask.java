/*
 * Performs the daily request prepared by AdStatistics.uploadDailyAdStats. It builds the URL from
 * the base and the Bundle and sends an uncached GET with 30 s timeouts. On HTTP 200 only, it
 * stores startTime under last_upload_ad_times to start the next 24-hour window. Non-200 codes and
 * exceptions are logged as an error-code event and leave the timestamp untouched, so the next
 * daily call retries. Unlike AdStatsReportTask, it sends no success or fail result event.
 */
package com.torrovex.ad;

import android.content.Context;
import android.os.Bundle;

import com.torrovex.launcher.LauncherApplication;
import com.torrovex.launcher.util.UrlUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class AdStatsUploadTask implements Runnable {
    final String url;

    final Bundle params;

    final Context context;

    /**
     * Decision time from uploadDailyAdStats, saved as the last upload time rather than the
     * completion time.
     */
    final long startTime;

    AdStatsUploadTask(String url, Bundle params, Context context, long startTime) {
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
            httpURLConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            httpURLConnection.addRequestProperty("Pragma", "no-cache");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            try {
                inputStream = httpURLConnection.getInputStream();
                final int responseCode = httpURLConnection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_err_code_para", String.valueOf(responseCode));
                } else {
                    com.liblauncher.prefs.PrefHelper.getInstance(context).putLong("pref_astatis", "last_upload_ad_times", startTime);

                }
            } finally {
                com.launcher.theme.store.util.IoUtils.closeSilently(inputStream);
            }
        } catch (Exception e) {
            com.charging.util.EventUtil.onEvent(LauncherApplication.getContext(), "ad_our_static_connect_server_err_code_para", e.getMessage());
        }
    }
}
