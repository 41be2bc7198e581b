package com.lib.ch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrovex.launcher.util.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Downloads the control config and keeps it, with the time, in prefs file
 * "charging_version_name"; the getters read its keys, with defaults while it is missing.
 */
public final class ChargingVersionService extends IntentService {
    private static final String PREFS = "charging_version_name";
    /** A stored config older than this is downloaded again. */
    private static final long REFRESH_MS = 12 * 60 * 60 * 1000L;
    private static String controlVersionUrl;
    private static String product;
    private static String flavor;

    public ChargingVersionService() {
        super("ChargingVersionService");
    }

    public static void setControlVersionUrl(String url) {
        controlVersionUrl = url;
    }

    /** Sent as the query parameters "product" and "flavor" of the config request. */
    public static void setCommonProduct(String product, String flavor) {
        ChargingVersionService.product = product;
        ChargingVersionService.flavor = flavor;
    }

    /** True when no config is stored yet or it is older than the refresh period. */
    public static boolean isLoadVersionData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        return TextUtils.isEmpty(prefs.getString("control_config", ""))
                || System.currentTimeMillis() - prefs.getLong("control_config_time", 0) > REFRESH_MS;
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, ChargingVersionService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Bundle params = new Bundle();
            params.putString("product", product);
            params.putString("flavor", flavor);
            String body = UrlUtil.get(UrlUtil.buildUrl(controlVersionUrl, params));
            new JSONObject(body);
            getSharedPreferences(PREFS, 0).edit().putString("control_config", body)
                    .putLong("control_config_time", System.currentTimeMillis()).commit();
        } catch (IOException | JSONException e) {
            // Keeps the config stored before; the next start tries again.
        }
    }

    /** The stored control config, "" when none. */
    public static String getControlConfig(Context context) {
        return context.getSharedPreferences(PREFS, 0).getString("control_config", "");
    }

    private static JSONObject config(Context context) {
        try {
            return new JSONObject(getControlConfig(context));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Daily cap on ad requests, filled or not. */
    public static int getAdReqMax(Context context) {
        return config(context).optInt("ad_req_max", 100);
    }

    public static int getAdShowMax(Context context) {
        return config(context).optInt("ad_show_max", 50);
    }

    public static int getAdClickMax(Context context) {
        return config(context).optInt("ad_click_max", 10);
    }

    /** Whether AdManager.onStart preloads every ad. */
    public static boolean isReqAllAdOnStart(Context context) {
        return config(context).optBoolean("req_all_ad_on_start", true);
    }

    public static boolean isSendAdStatistic(Context context) {
        return config(context).optBoolean("send_ad_statistic", true);
    }

    /** "full" or "sample". */
    public static String getOurStatisticsFullOrSample(Context context) {
        return config(context).optString("our_statistics", "full");
    }

    public static boolean isPopupClickBlankNotClose(Context context) {
        return config(context).optBoolean("popup_click_blank_not_close", true);
    }

    /**
     * The popup switch is on and its interval has passed since the later of the last popup and
     * the last charging-screen show.
     */
    public static boolean shouldShowProPopupAd(Context context) {
        JSONObject config = config(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        long last = Math.max(prefs.getLong("last_popup_ad_show_time", 0), prefs.getLong("last_show_charging_time", 0));
        return config.optBoolean("popup_ad_enabled", true)
                && System.currentTimeMillis() - last >= config.optLong("popup_ad_interval_minutes", 30) * 60 * 1000;
    }

    public static void savePopupAdShow(Context context) {
        context.getSharedPreferences(PREFS, 0).edit().putLong("last_popup_ad_show_time", System.currentTimeMillis()).commit();
    }

    public static void saveLastShowChargingTime(Context context) {
        context.getSharedPreferences(PREFS, 0).edit().putLong("last_show_charging_time", System.currentTimeMillis()).commit();
    }
}
