package com.garnolia.ad;

import android.content.Context;

/**
 * Loads an ad that is neither loaded nor loading, while today's requests, shows and clicks stay
 * under the daily caps of the control config.
 */
final class LoadAdTask implements Runnable {
    private final Ad ad;
    private final Context context;

    /** The manager is what scheduled the task; the load needs only the ad and the context. */
    LoadAdTask(AdManager manager, Ad ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public void run() {
        if (ad.isLoaded() || ad.isLoading()) {
            return;
        }
        int requests = AdManager.getDailyCount(context, "daily_req_ad_filled") + AdManager.getDailyCount(context, "daily_req_ad_no_filled");
        if (requests < AdManager.adReqMax
                && AdManager.getDailyCount(context, "daily_show_ad") < AdManager.adShowMax
                && AdManager.getDailyCount(context, "daily_click_ad") < AdManager.adClickMax) {
            ad.load(context);
        }
    }
}
