/*
 * Dispatches launcher broadcasts by action string: applying a theme, refreshing edited icons,
 * unread badges, restoring the drag layer, the unlock-screen ad, ad and offer preloading,
 * debounced wallpaper updates and the desktop darker overlay. Its only state is the Launcher it
 * was built with, and it reads and writes that launcher's fields directly (mDragLayer,
 * mPopupAdView, mUnlockScreenTime, mWallpaperUpdateRunnable). Branches are tested in order and the
 * first match wins, so an action falls through to the final branch only if no earlier one matched.
 */
package com.torrovex.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.charging.model.MobiOfferService;
import com.launcher.theme.ThemeConfig;
import com.launcher.theme.store.util.StoreUtil;
import com.lib.ch.ChargingVersionService;
import com.garnolia.ad.Ad;
import com.garnolia.ad.AdManager;
import com.torrovex.ad.AdStatistics;
import com.torrovex.ad.PopupAdView;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.data.SettingData;
import com.torrovex.launcher.util.AppUtil;
import com.torrovex.launcher.util.MobclickAgentEvent;

final class LauncherReceiver extends BroadcastReceiver {
	
	final Launcher mLauncher;
    
    LauncherReceiver(Launcher launcher) {
        mLauncher = launcher;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.equals(action, "com.launcher.oreo.ACTION_APPLY_THEME")) {
            String themePkg = intent.getStringExtra("EXTRA_THEME_PKG");

            String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
            String themeFileName = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
            // A round theme package maps to the "Circle" icon shape, and any other value,
            // including null, maps to "Use system default". The shape and theme config are written
            // before onThemeApplied so the reapply sees them.
            LauncherPrefs
                    .putString("pref_override_icon_shape",
                            TextUtils.equals(themePkg, "com.oro.launcher.o.round") ?
                                    "Circle" : "Use system default");
            ThemeConfig.setThemePackageName(themePkg);
            ThemeConfig.setThemeFileName(themeFileName);
            ThemeConfig.setThemeName(themeName);
            Launcher.onThemeApplied(mLauncher);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Launch ad stats are uploaded only when StoreUtil allows it for this screen-on event.
            if (StoreUtil.shouldReportOnScreenOn(context)) {
                AdStatistics.uploadLaunchAdStats(context, false);
            }
        } else if (action.equals("com.launcher.oreo_editinfo_action")) {
            mLauncher.refreshBubbleTextView(intent);
        } else if (action.equals("com.launcher.oreo.action_register_content_observer")) {
            // No action for this broadcast.
        } else if (action.equals("com.launcher.oreo.action_register_notification_listener")) {
            mLauncher.registerBadgeListener();
        } else if (TextUtils.equals("com.launcher.oreo.ACTION_UPDATE_UNREAD", action)) {
            String compName = intent.getStringExtra("extra_component_name");
            Launcher.updateUnreadBadge(mLauncher, compName);
        } else if (action.equals("quick_setting_destroy")) {
            // The drag layer is shown again only if it is currently GONE and
            // getIsFirstRunWelcome() is false.
            if (mLauncher.mDragLayer != null && mLauncher.mDragLayer.getVisibility() == View.GONE) {
                if (!SettingData.getIsFirstRunWelcome()) {
                    mLauncher.mDragLayer.setVisibility(View.VISIBLE);
                }
            }
        } else if (action.equals(mLauncher.getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION")) {
            // No unlock ad is shown in vertical-bar layout or for prime users. With focus, an ad
            // is chosen and shown at once, and the attempt is logged either way.
            if (!mLauncher.useVerticalBarLayout()) {
                if (mLauncher.mHasFocus) {
                    if (AppUtil.isPrimeUser(mLauncher)) {
                        return;
                    }
                    Ad ad = AdManager.getInstance(mLauncher).chooseAd(mLauncher);
                    if (ad != null) {
                        mLauncher.mPopupAdView = PopupAdView.showUnlockScreenAd(mLauncher, mLauncher.mDragLayer, ad);
                    }
                    MobclickAgentEvent.onEvent(mLauncher, "newad_unlock_want_show_ad_p", "hasfocus");
                } else {
                    // Without focus, the check is retried once after 200 ms. If focus is still
                    // missing, "nofocus" is logged and the time is kept in mUnlockScreenTime.
                    mLauncher.mHandler.postDelayed(new Runnable() {
											public final void run() {
                            if (mLauncher.mHasFocus) {
                                if (AppUtil.isPrimeUser(mLauncher)) {
                                    return;
                                }
                                Ad ad = AdManager.getInstance(mLauncher).chooseAd(mLauncher);
                                if (ad != null) {
                                    mLauncher.mPopupAdView = PopupAdView.showUnlockScreenAd(mLauncher, mLauncher.mDragLayer, ad);
                                }
                                MobclickAgentEvent.onEvent(mLauncher, "newad_unlock_want_show_ad_p", "hasfocus");
                            } else {
                                MobclickAgentEvent.onEvent(mLauncher, "newad_unlock_want_show_ad_p", "nofocus");
                                mLauncher.mUnlockScreenTime = System.currentTimeMillis();
                            }
                        }
                    }, 200);
                }
            }
        } else if (action.equals(mLauncher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")) {
            // Offer loading and the charging version service each have their own guard and swallow
            // their own exceptions, so a failure in either does not stop the ad preload below.
            if (MobiOfferService.shouldLoadOffers(mLauncher.getApplicationContext())) {
                try {
                    MobiOfferService.loadOffers(mLauncher.getApplicationContext(), MobiOfferService.getOfferConfig(mLauncher));
                } catch (Exception e) {
                }
            }

            if (ChargingVersionService.isLoadVersionData(context)) {
                try {
                    ChargingVersionService.startService(context);
                } catch (Exception e) {
                }
            }
            // Prime users skip the ad preload. The preload uses the application context rather
            // than the context passed to onReceive.
            if (AppUtil.isPrimeUser(context)) {
                return;
            }
            context = mLauncher.getApplicationContext();
            AdManager.getInstance(context).preloadAds(context);
        } else if (TextUtils.equals(action, Intent.ACTION_WALLPAPER_CHANGED)) {
            // Removing the pending runnable before posting debounces changes: a burst of wallpaper
            // changes less than 2000 ms apart causes one update 2 s after the last one. The
            // runnable is created once and then reused.
            if (mLauncher.mDragLayer != null) {
                mLauncher.mDragLayer.removeCallbacks(mLauncher.mWallpaperUpdateRunnable);
                if (mLauncher.mWallpaperUpdateRunnable == null) {
                    mLauncher.mWallpaperUpdateRunnable = new Launcher.WallpaperUpdateRunnable(mLauncher);
                }
                mLauncher.mDragLayer.postDelayed(mLauncher.mWallpaperUpdateRunnable, 2000);
            }
        } else if (!TextUtils.equals(action, mLauncher.getPackageName() + ".SHOW_JL_POPUP_ACTION")) {
            if (TextUtils.equals(action, "action_change_desktop_darker_overlay_opacity")) {
                if (SettingData.getDesktopDarkerOverlayEnable()) {
                    mLauncher.setDarkerOverlayOpacity();
                } else {
                    mLauncher.cancelDarkerOverlayOpacity();
                }
            }
        }

    }
}
