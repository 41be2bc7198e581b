package com.garnolia.ad.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.torrovex.launcher.util.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * Downloads the mix-ad config from {@link #configUrl} and keeps it when it is JSON.
 */
public final class MixAdIntentService extends IntentService {
    /** The config URL. */
    public static String configUrl;

    public MixAdIntentService() {
        super("MixAdIntentService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, MixAdIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String body = UrlUtil.get(new URL(configUrl));
            new JSONObject(body);
            getSharedPreferences("mix_ad_config", 0).edit().putString("config", body).commit();
            // The recommended apps come from the new config.
            AppRecommendIntentService.start(this);
        } catch (IOException | JSONException e) {
            // Keeps the config stored before.
        }
    }

    /** The stored config, "" when none. */
    public static String getAdConfig(Context context) {
        return context.getSharedPreferences("mix_ad_config", 0).getString("config", "");
    }

    public static boolean isAdEnabled(Context context) {
        return config(context).optBoolean("ad_enabled", true);
    }

    /** One in this many choices shows a loaded zmob ad; 0 or less never. */
    public static int getRecommendAdRate(Context context) {
        return config(context).optInt("recommend_ad_rate", 4);
    }

    /** How many of the recommended apps a zmob ad picks from. */
    public static int getRecommendMaxCount(Context context) {
        return config(context).optInt("recommend_max_count", 3);
    }

    static JSONObject config(Context context) {
        try {
            return new JSONObject(getAdConfig(context));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
