/*
 * Manages ads as a lazily created singleton: the first construction starts the two ad services,
 * parses the stored mix-ad JSON config into ordered ad lists, rolls over the daily ad counters
 * kept in SharedPreferences and reads the request/show/click limits. loadConfig fills the three
 * collections and reorders the ad list by the configured priority source, using SourceComparator
 * or an interleave. preloadAds and chooseAd post LoadAdTask runnables on a Handler at 2-second
 * steps, and chooseAd picks a loaded ad from that order. showAd then renders the chosen ad by
 * source and type into a container or an activity, and returns it only if something was shown.
 */
package com.garnolia.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.util.DisplayUtils;
import com.garnolia.ad.activity.AppRecommendActivity;
import com.garnolia.ad.service.AppRecommendIntentService;
import com.garnolia.ad.service.MixAdIntentService;
import com.garnolia.ad.view.AdViewConfig;
import com.garnolia.ad.view.TemplateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager {
    private static AdManager instance;
    private static boolean fromPlayStore;
    public static boolean forceShowAds = false; // 强制显示广告
    public static boolean proUser = false;
    static boolean enabled = true;
    public static Context appContext;
    public static String admobAppId = "";
    /**
     * Ad lists keyed by ad_place, filled by loadConfig; while it is empty, the constructor,
     * onStart and preloadAds each try loadConfig again.
     */
    private HashMap<String, ArrayList<Ad>> adsByPlace = new HashMap<>();
    /**
     * Holds the first Ad built for each id; later config entries with the same id are merged with
     * that one instead of replacing it.
     */
    private HashMap<String, Ad> adsById = new HashMap<>();
    /**
     * Every built ad in config order, later reordered by prioritySource; this order decides load
     * scheduling and which loaded ad chooseAd returns first.
     */
    private ArrayList<Ad> ads = new ArrayList<>();
    /**
     * Default "0" keeps config order; loadConfig overwrites it with ad_priority_source, where an
     * absent key gives "", which matches no branch and so also keeps config order.
     */
    String prioritySource = "0";
    protected static int adReqMax;
    protected static int adShowMax;
    protected static int adClickMax;
    /**
     * new Handler() binds to the Looper of the constructing thread, so getInstance must first be
     * called on a thread that has one, such as the main thread.
     */
    private Handler handler;

    private AdManager(Context context) {
        MixAdIntentService.start(context);
        AppRecommendIntentService.start(context);

        handler = new Handler();

        if (adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A stored day of 0 means no day was ever recorded; DAY_OF_YEAR runs from 1 to 366, so it
        // never yields 0.
        SharedPreferences charging_pref = context.getSharedPreferences("charging_version_name", 0);
        int day = charging_pref.getInt("upload_current_day", 0);
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (day == 0) {
            com.liblauncher.prefs.PrefsHelper.getInstance(context).putIntAndCommit("charging_version_name", "upload_current_day", nowDay);
        } else {
            // Only the day-of-year number is compared, so any change, including 365 to 1 across a
            // year end, reports and resets the counters.
            if (nowDay != day) {
                // 新的一天：上报前一天的广告统计并清零
                com.charging.analytics.EventLogger.logEvent(context, "ad_req_filled_para", "" + charging_pref.getInt("daily_req_ad_filled", 0));
                com.charging.analytics.EventLogger.logEvent(context, "ad_req_no_filled_para", "" + charging_pref.getInt("daily_req_ad_no_filled", 0));
                com.charging.analytics.EventLogger.logEvent(context, "ad_show_para", "" + charging_pref.getInt("daily_show_ad", 0));
                com.charging.analytics.EventLogger.logEvent(context, "ad_click_para", "" + charging_pref.getInt("daily_click_ad", 0));
                // One chained edit stores the new day and removes the four counters before
                // committing, so getDailyCount returns 0 for each of them until they are
                // incremented again.
                com.liblauncher.prefs.PrefsHelper.getInstance(context).putInt("charging_version_name", "upload_current_day", nowDay).remove("charging_version_name", "daily_click_ad").remove("charging_version_name", "daily_show_ad").remove("charging_version_name", "daily_req_ad_no_filled").remove("charging_version_name", "daily_req_ad_filled").commit("charging_version_name");
            }
        }

        // The static field keeps the application context rather than the passed one, so it does
        // not hold on to an Activity.
        appContext = context.getApplicationContext();
        adReqMax = ChargingVersionService.getAdReqMax(context);
        adShowMax = ChargingVersionService.getAdShowMax(context);
        adClickMax = ChargingVersionService.getAdClickMax(context);
        // Called here to fill the cached fromPlayStore flag; the returned value is not used.
        isPremium(context);
    }

    /**
     * Parses the config only when it is non-empty; a JSONException from malformed JSON stops
     * parsing and propagates to the callers, which print it and leave adsByPlace empty so a later
     * call retries.
     */
    private void loadConfig(Context context) throws JSONException {
        String config = MixAdIntentService.getAdConfig(context);
        if (!TextUtils.isEmpty(config)) {
            JSONObject mixAdConfig = new JSONObject(config);
            prioritySource = mixAdConfig.optString("ad_priority_source");

            String g_appid = mixAdConfig.optString("ad_g_appid");
            if (!TextUtils.isEmpty(g_appid)) {
                // An app id of "0" is treated like a missing one, and MobileAds is not
                // initialized.
                if (!TextUtils.equals(g_appid, "0")) {
                    admobAppId = g_appid;
                    MobileAds.initialize(context, admobAppId);
                }
            }


            // The first non-empty key wins, in the order ads_v3, ads_v2, ads; if all three are
            // empty, no ads are added and no reordering happens.
            String adsConfig = mixAdConfig.optString("ads_v3");
            if (TextUtils.isEmpty(adsConfig)) {
                adsConfig = mixAdConfig.optString("ads_v2");
            }
            if (TextUtils.isEmpty(adsConfig)) {
                adsConfig = mixAdConfig.optString("ads");
            }
            if (TextUtils.isEmpty(adsConfig)) {
                return;
            }
            JSONArray array = new JSONArray(adsConfig);
            for (int i = 0; i < array.length(); i++) {
                JSONObject adObject = array.optJSONObject(i);
                if (adObject != null) {

                    String place = adObject.optString("ad_place");
                    String source = adObject.optString("ad_source");
                    String type = adObject.optString("ad_type");
                    String pid = adObject.optString("ad_pid");
                    // A missing ad_req_tongyi defaults to 1 and so to true; any value above 0
                    // counts as true.
                    boolean reqTongyi = adObject.optInt("ad_req_tongyi", 1) > 0;
                    if (TextUtils.equals(source, "admob")) {
                        // AdMob unit ids are stored with underscores; for example "a_b_c" becomes
                        // "a/b/c".
                        pid = pid.replace("_", "/");
                    }

                    Ad.AdBuilder builder = new Ad.AdBuilder();
                    builder.source = source;
                    builder.pid = pid;
                    builder.place = place;
                    builder.type = type;
                    builder.reqTongyi = reqTongyi;
                    // build may return null, and such entries are skipped from all three
                    // collections.
                    Ad ad = builder.build();

                    if (ad != null) {
                        ads.add(ad);

                        // A duplicate id keeps both ads in the ads list, but the map keeps the
                        // first, which the new ad merges with.
                        Ad existedAd = adsById.get(ad.id);
                        if (existedAd != null) {
                            ad.merge(existedAd);
                        } else {
                            adsById.put(ad.id, ad);
                        }
                    }

                    if (ad != null) {
                        // Ads without an ad_place are grouped under the empty-string key.
                        ArrayList<Ad> adList = adsByPlace.get(place);
                        if (adList == null) {
                            adList = new ArrayList<>();
                            adsByPlace.put(place, adList);

                        }
                        adList.add(ad);
                    }

                }
            }
        }

        // Reordering only matters with two or more ads.
        if (ads.size() > 1) {
            if (TextUtils.equals(prioritySource, "0")) {
            } else if (TextUtils.equals(prioritySource, "fb") || TextUtils.equals(prioritySource, "admob")) {
                // Collections.sort is stable, so ads keep config order within each group; with
                // "fb", [admob1, fb1, admob2] becomes [fb1, admob1, admob2].
                Collections.sort(ads, new SourceComparator(this));
            } else if (TextUtils.equals(prioritySource, "admob_fb") || TextUtils.equals(prioritySource, "fb_admob")) {
                // Interleaves the two sources one by one, starting with the first named one; with
                // "admob_fb", admobs [a1, a2, a3] and fbs [f1] give a1, f1, a2, a3, followed by
                // the other sources.
                boolean admobFirst = TextUtils.equals(prioritySource, "admob_fb");
                ArrayList<Ad> admobs = new ArrayList<>();
                ArrayList<Ad> fbs = new ArrayList<>();
                ArrayList<Ad> others = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    Ad item = ads.get(i);
                    if (TextUtils.equals("fb", item.source)) {fbs.add(item);} else if (TextUtils.equals("admob", item.source)) {admobs.add(item);} else {
                        // 其他来源的广告保持原有顺序，放在最后
                        others.add(item);
                    }
                }
                ads.clear();
                // Looping to the longer list's size appends the leftover ads of that list after
                // the shorter one runs out.
                int size = Math.max(admobs.size(), fbs.size());
                for (int i = 0; i < size; i++) {
                    if (admobFirst) {
                        if (i < admobs.size()) {
                            ads.add(admobs.get(i));
                        }
                        if (i < fbs.size()) {
                            ads.add(fbs.get(i));
                        }
                    } else {
                        if (i < fbs.size()) {
                            ads.add(fbs.get(i));
                        }
                        if (i < admobs.size()) {
                            ads.add(admobs.get(i));
                        }
                    }
                }
                ads.addAll(others);
            }
        }
    }

    /**
     * Returns 0 for a null context or a counter that was never written or was reset by the day
     * rollover.
     */
    public static int getDailyCount(Context context, String para) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("charging_version_name", 0);
        return sharedPreferences.getInt(para, 0);
    }

    /**
     * Reads the current value, 0 if absent, adds one and writes it back through PrefsHelper; a
     * null context is ignored.
     */
    public static void incrementDailyCount(Context context, String para) {
        if (context == null) {
            return;
        }
        SharedPreferences charging_pref = context.getSharedPreferences("charging_version_name", 0);
        com.liblauncher.prefs.PrefsHelper.getInstance(context).putIntAndCommit("charging_version_name", para, charging_pref.getInt(para, 0) + 1);
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Returns the first RecommendAd in the current priority order, or null when there is none.
     */
    public final RecommendAd getRecommendAd() {
        if (ads.size() == 0) {
            return null;
        }

        for (Ad ad : ads) {
            if (ad instanceof RecommendAd) {
                return (RecommendAd) ad;
            }
        }

        return null;
    }

    /**
     * Retries loadConfig if the config was empty at construction, then preloads every ad only when
     * ChargingVersionService asks for it.
     */
    public final void onStart(Context context) {
        if (adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ChargingVersionService.isReqAllAdOnStart(context)) {
            preloadAds(context);
        }
    }

    /**
     * Posts one LoadAdTask per ad, 2000 ms apart in list order: the first at 0 ms, the second at
     * 2000 ms, the third at 4000 ms.
     */
    public final void preloadAds(Context context) {
        if (adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ads.size() > 0) {
            int index = 0;
            for (Ad ad : ads) {
                LoadAdTask task = new LoadAdTask(this, ad, context);
                handler.postDelayed(task, 2000 * index++);
            }
        }
    }

    /**
     * Returns the first loaded admob or fb ad in list order; each unloaded ad seen before it gets
     * a LoadAdTask at 2000 × index ms, starting at 2 s. Returning early schedules nothing for
     * later ads.
     */
    public final Ad chooseAd(Context context) {
        if (ads.size() > 0) {
            boolean shouldShowProPopupAd = ChargingVersionService.shouldShowProPopupAd(context);
            boolean show = MixAdIntentService.isAdEnabled(context) && shouldShowProPopupAd;
            if (forceShowAds || show) {
                int index = 1;
                Ad zmobAd = null;
                for (Ad ad : ads) {
                    // A loaded zmob ad is remembered, the last one if there are several, and the
                    // continue skips index++, so it takes no delay slot.
                    if (TextUtils.equals(ad.source, "zmob")) {
                        if (ad.isLoaded()) {
                            zmobAd = ad;
                            continue;
                        }
                        if (handler != null) {
                            handler.postDelayed(new LoadAdTask(this, ad, context), 2000 * index);
                        }
                    } else {
                        // Loaded ads from other sources are never returned here, only scheduled
                        // for loading again.
                        if ((TextUtils.equals(ad.source, "admob") || TextUtils.equals(ad.source, "fb")) && ad.isLoaded()) {
                            return ad;
                        }
                        if (handler != null) {
                            handler.postDelayed(new LoadAdTask(this, ad, context), 2000 * index);
                        }
                    }
                    index++;
                }

                if (zmobAd != null) {
                    // nextInt(per) is 0 with probability 1/per; with a rate of 4, the zmob ad is
                    // returned 25% of the time, and with a rate of 0 or less it is never returned.
                    int per = MixAdIntentService.getRecommendAdRate(context);
                    if (per > 0) {
                        int i = new Random().nextInt(per);
                        if (i == 0) {
                            return zmobAd;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A null ad is replaced by chooseAd's pick; the result is the ad only if something was
     * displayed or started, otherwise null.
     */
    public final Ad showAd(Ad ad, Context context, ViewGroup container) {
        if (ad == null) {
            ad = chooseAd(context);
        }

        boolean show = false;
        if (ad != null) {
            // An unknown source shows nothing.
            switch (ad.source) {
                case "fb":
                    if (TextUtils.equals("interstitial", ad.type)) {
                        Object object = ad.getAd();
                        if (object instanceof com.facebook.ads.InterstitialAd) {
                            com.facebook.ads.InterstitialAd facebookInterstitialAd = (com.facebook.ads.InterstitialAd) object;
                            facebookInterstitialAd.show();
                            show = true;
                        }
                    } else if (TextUtils.equals("native", ad.type)) {
                        NativeAd nativeAd = (NativeAd) ad;
                        new FacebookNativeLoader(this);
                        show = NativeAd.show(nativeAd, context, container);
                    } else if (TextUtils.equals("banner", ad.type)) {
                        if (container != null) {
                            Object adView = ad.getAd();
                            if (adView instanceof com.facebook.ads.AdView) {
                                com.facebook.ads.AdView facebookBannerView = (com.facebook.ads.AdView) adView;
                                // A View can have only one parent, so addView would throw if the
                                // banner were still attached elsewhere; it is detached first.
                                if (facebookBannerView.getParent() != null) {
                                    ((ViewGroup) facebookBannerView.getParent()).removeView(facebookBannerView);
                                }
                                container.addView(facebookBannerView);
                                show = true;
                            }
                        }
                    }
                    break;
                case "admob":
                    switch (ad.type) {
                        case "interstitial":
                            InterstitialAd adMobInterstitialAd = (InterstitialAd) ad.getAd();
                            if (adMobInterstitialAd != null) {
                                adMobInterstitialAd.show();
                                show = true;
                            }
                            break;
                        case "native":
                            // Inflating with attachToRoot false gives the TemplateView the
                            // container's layout params without attaching it; addView then
                            // attaches it once.
                            if (container != null) {
                                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) ad.getAd();
                                TemplateView templateView = (TemplateView) LayoutInflater.from(context).inflate(R.layout.native_ad_template, container, false);
                                templateView.setConfig(new AdViewConfig.AdViewConfigBuilder().build());
                                templateView.setNativeAd(unifiedNativeAd);
                                container.addView(templateView);
                                View view = templateView.getChildAt(0);
                                if (view != null) {
                                    ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.CENTER;
                                }
                                show = true;
                            }
                            break;
                        case "banner":
                            AdView admobBannerView = (AdView) ad.getAd();
                            // Unlike the fb banner, an AdMob banner that already has a parent is
                            // not moved, and nothing is shown.
                            if (container != null && admobBannerView != null && admobBannerView.getParent() == null) {
                                // Sets 5 dp top and bottom margins on the container itself, which
                                // requires the container's layout params to be MarginLayoutParams.
                                int adMargin = DisplayUtils.dpToPx(5.0f, context.getResources().getDisplayMetrics());
                                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) container.getLayoutParams());
                                lp.topMargin = adMargin;
                                lp.bottomMargin = adMargin;
                                container.addView(admobBannerView);
                                show = true;
                            }
                            break;
                    }
                    break;
                case "zmob":
                    RecommendAd recommendAd = (RecommendAd) ad;
                    if (container != null &&
                            recommendAd.items.size() > 0 &&
                            recommendAd.maxCount > 0) {
                        // Picks uniformly among the first min(maxCount, items.size()) items; with
                        // maxCount 3 and 10 items, the index is 0, 1 or 2.
                        int index = new Random().nextInt(Math.min(recommendAd.maxCount, recommendAd.items.size()));
                        AppRecommendIntentService.AppRecommendItem item = index < recommendAd.items.size() ? recommendAd.items.get(index) : recommendAd.items.get(0);
                        AppRecommendActivity.start(context, item);
                        show = true;
                    }
                    break;
            }
        }

        return show ? ad : null;
    }

    /**
     * The installer check is cached once true and repeated on each call while false, and an
     * exception leaves it false. proUser or forceShowAds return true before the check result is
     * used.
     */
    static boolean isPremium(Context context) {
        if (fromPlayStore == false) {
            try {
                fromPlayStore = TextUtils.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()), "com.android.vending");
            } catch (Exception e) {
            }
        }

        if (proUser) {
            return true;
        }

        if (forceShowAds) {
            return true;
        }

        return fromPlayStore;
    }
}
