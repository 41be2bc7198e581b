package com.garnolia.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One ad entry of the mix-ad config. A subclass loads it through its SDK; the loaded SDK object is
 * kept until release. An entry merged with an earlier one of the same id shares that entry's
 * request and loaded ad.
 */
public abstract class Ad {
    /** Source and pid together, so a duplicate entry is the same unit. */
    public String id;
    public String source;
    public String type;
    public String pid;
    public String place;
    public boolean reqTongyi;
    /** The earlier entry of the same id whose request this one shares, or null. */
    Ad shared;
    /** The loaded SDK object, null until a load fills. */
    Object ad;
    boolean loading;
    /** The application context of the last load, used for the daily counters. */
    Context context;

    public boolean isLoaded() {
        return shared != null ? shared.isLoaded() : ad != null;
    }

    boolean isLoading() {
        return shared != null ? shared.isLoading() : loading;
    }

    public Object getAd() {
        return shared != null ? shared.getAd() : ad;
    }

    /**
     * Destroys and drops the shown SDK object, so the next load fetches a new one.
     */
    public void release(Context context) {
        if (shared != null) {
            shared.release(context);
            return;
        }
        if (ad instanceof com.facebook.ads.Ad) {
            ((com.facebook.ads.Ad) ad).destroy();
        } else if (ad instanceof com.google.android.gms.ads.AdView) {
            ((com.google.android.gms.ads.AdView) ad).destroy();
        } else if (ad instanceof UnifiedNativeAd) {
            ((UnifiedNativeAd) ad).destroy();
        }
        ad = null;
    }

    /**
     * With reqTongyi this entry shares the existing entry's request and loaded ad, so one request
     * serves both places; otherwise it loads on its own.
     */
    void merge(Ad existing) {
        if (reqTongyi) {
            shared = existing;
        }
    }

    /**
     * Loads through the shared entry when there is one, else through this entry's SDK.
     */
    void load(Context context) {
        if (shared != null) {
            shared.load(context);
            return;
        }
        this.context = context.getApplicationContext();
        loading = true;
        request(this.context);
    }

    /** Starts the SDK request; the SDK's listener ends it with filled or failed. */
    abstract void request(Context context);

    final void filled(Object sdkAd) {
        ad = sdkAd;
        loading = false;
        AdManager.incrementDailyCount(context, "daily_req_ad_filled");
    }

    final void failed() {
        loading = false;
        AdManager.incrementDailyCount(context, "daily_req_ad_no_filled");
    }

    final void shown() {
        AdManager.incrementDailyCount(context, "daily_show_ad");
    }

    final void clicked() {
        AdManager.incrementDailyCount(context, "daily_click_ad");
    }

    /**
     * AdManager sets the fields from a config entry.
     */
    static final class AdBuilder {
        String source;
        String type;
        String pid;
        String place;
        boolean reqTongyi;

        /**
         * Returns null for an unknown source or an empty pid.
         */
        Ad build() {
            if (TextUtils.isEmpty(pid)) {
                return null;
            }
            Ad ad;
            if (TextUtils.equals(source, "admob")) {
                ad = new AdmobAd();
            } else if (TextUtils.equals(source, "fb")) {
                ad = new NativeAd();
            } else if (TextUtils.equals(source, "zmob")) {
                ad = new RecommendAd();
            } else {
                return null;
            }
            ad.id = source + "_" + pid;
            ad.source = source;
            ad.type = type;
            ad.pid = pid;
            ad.place = place;
            ad.reqTongyi = reqTongyi;
            return ad;
        }
    }
}
