/*
 * Builds the list of apps to recommend from the stored mix-ad config's "recommend_apps" array,
 * keeping only packages that are not installed. The list is published in one static field that
 * getItems reads. MixAdIntentService starts this service after it saves a new config. Each build
 * reads the config through MixAdIntentService.config, which yields an empty object when nothing
 * usable is stored.
 */
package com.garnolia.ad.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the recommended apps from the mix-ad config's "recommend_apps", leaving out installed
 * packages, and keeps them for RecommendAd.
 */
public final class AppRecommendIntentService extends IntentService {
    /**
     * Written on the service's worker thread and read from other threads; volatile lets readers
     * see the newly built list as soon as it is assigned.
     */
    private static volatile List<AppRecommendItem> items;

    public AppRecommendIntentService() {
        super("AppRecommendIntentService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, AppRecommendIntentService.class));
    }

    /** The apps of the last build, empty before the first. */
    public static List<AppRecommendItem> getItems() {
        // Before any build the field is null, so callers get an empty list instead and never have
        // to check for null.
        return items != null ? items : Collections.<AppRecommendItem>emptyList();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        JSONArray apps = MixAdIntentService.config(this).optJSONArray("recommend_apps");
        ArrayList<AppRecommendItem> list = new ArrayList<>();
        // A missing or non-array "recommend_apps" makes apps null, which ends the loop at once and
        // leaves an empty list.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than failing the whole build.
            if (app == null) {
                continue;
            }
            String packageName = app.optString("package");
            try {
                // Used only as an installed check: it throws NameNotFoundException for an absent
                // package. For example, with two entries of which one is installed, the built list
                // has just the other.
                getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                list.add(new AppRecommendItem(packageName, app.optString("title"), app.optString("store_url")));
            }
        }
        // The whole list is swapped in only after it is built, so a reader sees either the old
        // list or the complete new one.
        items = list;
    }

    /** One recommended app. */
    public static final class AppRecommendItem {
        public final String packageName;
        public final String title;
        public final String storeUrl;

        AppRecommendItem(String packageName, String title, String storeUrl) {
            this.packageName = packageName;
            this.title = title;
            this.storeUrl = storeUrl;
        }
    }
}
