/*
 * Sends launcher usage statistics as an HTTP GET built from a Bundle of parameters, at most once
 * per 24-hour window per counter. Both entry points first pick the full or the sampling endpoint
 * from ChargingVersionService. In sampling mode they make a persisted, one-time 1-in-20 decision
 * on whether this install reports at all. The request runs on TaskExecutor inside
 * AdStatsUploadTask or AdStatsReportTask, which write the matching last-upload timestamp only
 * after an HTTP 200, so a failed send is retried on the next call. The timestamps and the sampling
 * flag are read through MMKV id "pref_astatis" and written through PrefHelper under the same name.
 */
package com.torrovex.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lib.ch.ChargingVersionService;
import com.torrovex.launcher.Utilities;
import com.tencent.mmkv.MMKV;

import java.util.Random;

public final class AdStatistics {

    /**
     * Daily report gated by last_upload_ad_times. It returns early when ChargingVersionService
     * turns ad statistics off, or when this install was not picked for sampling.
     */
    public static void uploadDailyAdStats(Context context) {
        if (!ChargingVersionService.isSendAdStatistic(context)) {
            return;
        }
        if (context == null) {
            return;
        }
        String url;
        // Any value other than exactly "sample", including null, selects the full endpoint.
        boolean sendAll = !TextUtils.equals(ChargingVersionService.getOurStatisticsFullOrSample(context), "sample");
        if (sendAll) {
            url = "http://203.0.113.10:8010/user_retention_rates_statistics/get_user_retention_rates_data.php";
        } else {
            url = "http://203.0.113.10:8010/user_retention_rates_statistics/get_sampling_user_retention_rates_data.php";
        }
        if (!sendAll) {
            SharedPreferences preferences = MMKV.mmkvWithID("pref_astatis", 0);
            // The sampling decision is stored the first time, so later calls reuse it instead of
            // rolling again.
            if (preferences.contains("sample_send_user")) {
                if (!preferences.getBoolean("sample_send_user", true)) {
                    return;
                }
            } else {
                // only about one user in twenty is sampled
                if (new Random().nextInt(20) != 0) {
                    com.liblauncher.prefs.PrefHelper.getInstance(context).putBoolean("pref_astatis", "sample_send_user", false);
                    return;
                }
                com.liblauncher.prefs.PrefHelper.getInstance(context).putBoolean("pref_astatis", "sample_send_user", true);
            }
        }
        long now = System.currentTimeMillis();

        // The window is 86,400,000 ms (24 h). The -1 default means the first call always sends.
        // With an upload 23 h ago the call is skipped; 25 h ago it sends.
        if (now - MMKV.mmkvWithID("pref_astatis", 0).getLong("last_upload_ad_times", -1L) > 1000 * 60 * 60 * 24) {
            Bundle params = new Bundle();
            params.putString("gaid", com.charging.util.GaidUtil.getGaid(context));
            params.putString("country_mobile", Utilities.getCountryString(context));
            params.putString("product_version", "9.2");
            params.putString("product_name", "oreo_o");
            // The literal string "null" is sent, not an absent value.
            params.putString("ad_action", "null");
            // Passing now makes the task record the time this decision was made, not the time the
            // request finished.
            com.example.search.utils.TaskExecutor.execute(new AdStatsUploadTask(url, params, context, now));
        }
    }

    /**
     * Launch report. From the launcher (isFromChargingService false), it stamps last_run_launcher
     * and sends if the last successful report (last_upload_times) is over 24 h old. From the
     * charging service, it compares against last_run_launcher instead, so the service only reports
     * when the launcher has not run for over 24 h. For example, a launcher run 30 h ago lets the
     * service send; one 2 h ago skips it.
     */
    public static void uploadLaunchAdStats(final Context context, boolean isFromChargingService) {
        if (context == null) {
            return;
        }
        String url;
        boolean sendAll = !TextUtils.equals(ChargingVersionService.getOurStatisticsFullOrSample(context), "sample");
        if (sendAll) {
            url = "http://203.0.113.10:8010/user_retention_rates_statistics/get_user_retention_rates_data.php";
        } else {
            url = "http://203.0.113.10:8010/user_retention_rates_statistics/get_sampling_user_retention_rates_data.php";
        }
        if (!sendAll) {
            SharedPreferences preferences = MMKV.mmkvWithID("pref_astatis", 0);
            if (preferences.contains("sample_send_user")) {
                if (!preferences.getBoolean("sample_send_user", true)) {
                    return;
                }
            } else {
                // only about one user in twenty is sampled
                if (new Random().nextInt(20) != 0) {
                    com.liblauncher.prefs.PrefHelper.getInstance(context).putBoolean("pref_astatis", "sample_send_user", false);
                    return;
                }
                com.liblauncher.prefs.PrefHelper.getInstance(context).putBoolean("pref_astatis", "sample_send_user", true);
            }
        }
        final long now = System.currentTimeMillis();
        SharedPreferences statPreferences = MMKV.mmkvWithID("pref_astatis", 0);
        // Read before the launcher stamp below, so a launcher call is compared with the last
        // successful report, not with its own run.
        long lastRunTime = statPreferences.getLong("last_upload_times", -1L);
        if (!isFromChargingService) {
            com.liblauncher.prefs.PrefHelper.getInstance(context).putLong("pref_astatis", "last_run_launcher", now);
        } else {
            lastRunTime = statPreferences.getLong("last_run_launcher", -1L);
        }
        if (now - lastRunTime > 1000 * 60 * 60 * 24) {
            Bundle params = new Bundle();
            params.putString("gaid", com.charging.util.GaidUtil.getGaid(context));
            params.putString("country_mobile", Utilities.getCountryString(context));
            params.putString("product_version", "9.2");
            params.putString("product_name", "oreo_o");
            params.putString("android_version", "" + Build.VERSION.SDK_INT);
            long installTime = -1;
            {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // A missing package or any other lookup error is swallowed, leaving
                    // installTime at -1.
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo("com.launcher.oreo", 0);
                        if (packageInfo != null) {
                            installTime = packageInfo.firstInstallTime;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Seconds since the epoch. When the lookup failed, -1/1000 truncates toward zero, so
            // "0" is sent.
            params.putString("install_date",""+installTime/1000);
            // Read again here rather than reusing now, so it is the moment the Bundle is built.
            params.putString("upload_date", ""+System.currentTimeMillis()/1000);
            params.putString("just_service_upload_f", isFromChargingService?"1":"0");
            com.example.search.utils.TaskExecutor.execute(new AdStatsReportTask(url, params, context, now));
        }
    }
}
