package com.charging.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.ch.ChargingVersionService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the offer ids and the offer entry of the control config. The offer network itself is an
 * ad service that is not part of this program.
 */
public final class MobiOfferService {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    static String[] sOfferIds;

    public static void setOfferIds(String appId, String pid, String chargingPid, String toolPid, String cleanPid, String otherPid) {
        sOfferIds = new String[]{appId, pid, chargingPid, toolPid, cleanPid, otherPid};
    }

    /**
     * True when a day has passed since the last load, or there was none.
     */
    public static boolean shouldLoadOffers(Context context) {
        return System.currentTimeMillis() - prefs(context).getLong("offer_load_time", 0L) >= DAY;
    }

    /**
     * The "offer" entry of the control config; "" when there is no config or no entry. Throws
     * when the stored config is not JSON.
     */
    public static String getOfferConfig(Context context) throws JSONException {
        String config = ChargingVersionService.getControlConfig(context);
        if (config.isEmpty()) {
            return "";
        }
        return new JSONObject(config).optString("offer", "");
    }

    /**
     * Keeps the offer config with the time of this load.
     */
    public static void loadOffers(Context context, String offerConfig) {
        prefs(context).edit().putString("offer_config", offerConfig)
                .putLong("offer_load_time", System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mobi_offer", 0);
    }
}
