/*
 * Application subclass that holds process-wide launcher state: a static application reference,
 * dock icon and folder maps, and the app list that the search module reads through the provider
 * interface. It registers itself as its own activity lifecycle listener. When a new Launcher
 * activity is created, earlier ones still alive and not on the home stack are finished, and weak
 * references keep the tracked list from holding activities in memory. onCreate sets up preferences
 * and remote configuration, initialises the charging, offer and ad services in the main process,
 * then registers the lifecycle callbacks and records prime status.
 */
package com.torrovex.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.jalriza.RewardState;
import com.charging.b.ChargingContext;
import com.charging.model.MobiOfferService;
import com.example.search.AllAppsProvider;
import com.facebook.ads.AudienceNetworkAds;
import com.lib.ch.ChargingVersionService;
import com.garnolia.ad.service.MixAdIntentService;
import com.torrovex.launcher.recent.DrawerSortByFavoriteManager;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.ActivityThreadHCallbackProxy;
import com.torrovex.launcher.util.AppUtil;
import com.taboola.android.PublisherInfo;
import com.taboola.android.Taboola;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LauncherApplication extends Application implements Application.ActivityLifecycleCallbacks,AllAppsProvider {
    public static String S_ALLAPPS_PKG;
    /**
     * Assigned in onCreate or through setContext, so getContext returns null before either has
     * run.
     */
    static Application mInstance;

    private Map<Integer, Drawable> mDockIcons = new HashMap<Integer, Drawable>();
    private Map<Integer, Boolean> mDockFolders = new HashMap<Integer, Boolean>();
    private ArrayList<com.example.search.model.AppItem> mApps = new ArrayList<com.example.search.model.AppItem>();

    public static Context getContext() {
        return mInstance;
    }

    public static void initMobVista() {
    }

    /**
     * The cast means a context that is not an Application throws ClassCastException here.
     */
    public static void setContext(Context context) {
        mInstance = (Application) context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext lets classes from secondary dex files load
        // before onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public final ArrayList<com.example.search.model.AppItem> getAllApps() {
        return mApps;
    }

    public final Map<Integer, Drawable> getDockIcons() {
        return mDockIcons;
    }

    public final Map<Integer, Boolean> getDockFolders() {
        return mDockFolders;
    }

    /**
     * The old map is cleared before the reference is replaced, so a caller still holding it from
     * getDockIcons sees it emptied, for example from 3 entries to 0; the new map is stored as
     * given.
     */
    public final void setDockIcons(Map<Integer, Drawable> list) {
        if (mDockIcons.size() != 0) {
            mDockIcons.clear();
        }
        mDockIcons = list;
    }

    public final void setDockFolders(Map<Integer, Boolean> list) {
        if (mDockFolders.size() != 0) {
            mDockFolders.clear();
        }
        mDockFolders = list;
    }

    /**
     * Refills the same list instance so references handed out by getAllApps stay valid; a null
     * argument makes addAll throw.
     */
    public final void transform(ArrayList<com.example.search.model.AppItem> list) {
        if (mApps!= null){
            mApps.clear();
            mApps.addAll(list);
        }
    }

    /**
     * Weak references to created Launcher activities, pruned in onActivityDestroyed so finished
     * activities can be collected.
     */
    ArrayList<WeakReference<Launcher>> mActivityList = new ArrayList<WeakReference<Launcher>>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof Launcher) {
            Launcher.isHomeStack(activity, activity.getTaskId());
            WeakReference<Launcher> wrLauncher = new WeakReference<Launcher>((Launcher) activity);
            // Earlier launchers whose task is not the home stack are finished; the new reference
            // is added only after this loop, so the new activity is never finished by its own
            // creation.
            for (WeakReference<Launcher> wr : mActivityList) {
                Launcher launcher = wr.get();
                if (launcher != null) {
                    if (!Launcher.isHomeStack(launcher, launcher.getTaskId())) {
                        launcher.finish();
                    }
                }
            }
            mActivityList.add(wrLauncher);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Walking backwards keeps remove(i) from shifting entries not yet visited, and cleared
        // references are dropped together with the destroyed activity.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            WeakReference<Launcher> wr = mActivityList.get(i);
            Launcher launcher = wr.get();
            if (launcher == null || activity == launcher) {
                mActivityList.remove(i);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later steps read LauncherApplication.mInstance as their context.
        mInstance = this;
        // 预设launcher默认配置，失败时上报错误
        try {
            if (!LauncherProvider.preSetDefaultPreferences(this)) {
                MobclickAgent.reportError(this, "获取launcher配置出错");
            }
        } catch (Exception e) {
            MobclickAgent.reportError(this, "获取launcher配置出错");
        }
        com.example.search.utils.SearchCallbacks.setCallback(new com.example.search.utils.SearchCallbacks.Callback() {

            @Override
            public void onSearchResult(List<? extends com.example.search.model.AppItem> resultList) {
            }

            @Override
            public void onSearchResult(String key) {
            }

            @Override
            public void onCommonWebResult(String key, String detailsUrl,String url) {

            }

            @Override
            public void onRegisterResult(String sign, String defaultSign) {
            }
        });
        try {
            // A failed hook is ignored so startup continues without it.
            ActivityThreadHCallbackProxy.tryHookActityThreadH();
        } catch (Exception e) {
        }
        LauncherPrefs.init(this);
        {
            MixAdIntentService.configUrl = "https://config.example/oreo_o_new_mix_ad.txt";
            ChargingVersionService.setControlVersionUrl("https://config.example/oreo_o_cloud_cfg.txt");
            // The product suffix is chosen in the order GS8, GN8, P, then default; for example,
            // with only IS_P_LAUNCHER true the result is "p".
            ChargingVersionService.setCommonProduct("oreo",
                    Utilities.IS_GS8_LAUNCHER ? "s8"
                    : Utilities.IS_GN8_LAUNCHER ? "n8" : Utilities.IS_P_LAUNCHER ? "p" : "o");
            MobiOfferService.setOfferIds("aosp", "pidgOreo", "aosp_battery_charging", "pidgOreot", "pidgOreoc", "pidgOreoo");
        }
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The current process name is found by matching this pid against the running process list.
        final int processId = android.os.Process.myPid();
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == processId) {
                    processName = appProcess.processName;
                    break;
                }
            }
        }
        // A null name, whether from a null list or no matching pid, is treated as the main
        // process, so the services still start.
        if (getPackageName().equals(processName) || processName == null) {
            // Initialize SDKs only in the main process
            Application context = LauncherApplication.mInstance;
            // Exceptions are swallowed so a failure in the version service does not stop the
            // remaining setup.
            try {
                if (ChargingVersionService.isLoadVersionData(context)) {
                    ChargingVersionService.startService(context);
                }
            } catch (Exception e) {
            }


            if (MobiOfferService.shouldLoadOffers(context)) {
                // Offer loading errors go to the analytics error report instead of propagating.
                try {
                    String controlData = MobiOfferService.getOfferConfig(context);
                    MobiOfferService.loadOffers(context, controlData);
                } catch (Exception e) {
                    MobclickAgent.reportError(context, e);
                }
            }
            ChargingContext.getInstance(context).init(context);
            com.charging.model.ContextHolder.init(context);

            DrawerSortByFavoriteManager.getInstance(this);



            Taboola.init(new PublisherInfo("YOUR_TABOOLA_PUBLISHER_ID"));

            AudienceNetworkAds.initialize(this);


        }
        // Outside the main-process block, so this runs in every process of the app.
        com.charging.c.ContextHolder.init(getApplicationContext());
        // Registered last, so lifecycle tracking starts only after the setup above.
        registerActivityLifecycleCallbacks(this);
        // Prime status is recomputed on each application start and stored in RewardState.Prime.
        boolean isPrime = AppUtil.isPrimeUser(getApplicationContext());
        RewardState.Prime.set(isPrime);
    }
}
