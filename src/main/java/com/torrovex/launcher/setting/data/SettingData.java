/*
 * Names each launcher setting key and reads or writes it through LauncherPrefs with a fixed
 * default, so LauncherPrefs.init must have run first. Because each getter's fallback equals the
 * preset value, a getter returns the same result before and after LauncherProvider's one-time
 * write.
 */
package com.torrovex.launcher.setting.data;

import android.content.Context;

import com.torrovex.launcher.setting.LauncherPrefs;

/**
 * Typed access to the launcher's settings. The defaults here are the ones LauncherProvider
 * presets.
 */
public final class SettingData {
    public static final String PREF_DRAWER_HIDE_APPS_IS_SHOWING = "pref_drawer_hide_apps_is_showing";
    public static final String PREF_HIDE_APPS = "pref_hide_apps";
    public static final String PREF_COMMON_PRIVATE_FOLDER_APPS = "pref_common_private_folder_apps";
    public static final String PREF_IS_FIRST_RUN_WELCOME = "pref_is_first_run_welcome";
    public static final String PREF_DESKTOP_DARKER_OVERLAY_ENABLE = "pref_desktop_darker_overlay_enable";
    public static final String PREF_DESKTOP_DARKER_OVERLAY_OPACITY = "pref_desktop_darker_overlay_opacity";
    /**
     * Used both as the getter's fallback when the key is absent and as the value LauncherProvider
     * writes, so the two cannot drift apart.
     */
    public static final int DEFAULT_DARKER_OVERLAY_OPACITY = 30;

    public static void setDrawerHideAppsIsShowing(boolean showing) {
        LauncherPrefs.putBoolean(PREF_DRAWER_HIDE_APPS_IS_SHOWING, showing);
    }

    public static boolean getDrawerHideAppsIsShowing() {
        return LauncherPrefs.getBoolean(PREF_DRAWER_HIDE_APPS_IS_SHOWING, false);
    }

    /**
     * The hidden packages as "pkg1;pkg2;".
     */
    public static void setHideAppsPkg(Context context, String pkgs) {
        // Stored exactly as given; the separator format is not checked here, and an empty string
        // reads back as no entries.
        LauncherPrefs.putString(PREF_HIDE_APPS, pkgs);
    }

    public static String getHideAppsPkg() {
        return LauncherPrefs.getString(PREF_HIDE_APPS, "");
    }

    /**
     * The private folder's apps as "pkg/cls;pkg/cls;".
     */
    public static void setCommonPrivateFolderApps(String apps) {
        // AppUtil.getComponentNameList can split this string back into components, skipping empty
        // entries and ones that are not "package/class".
        LauncherPrefs.putString(PREF_COMMON_PRIVATE_FOLDER_APPS, apps);
    }

    public static String getCommonPrivateFolderApps() {
        return LauncherPrefs.getString(PREF_COMMON_PRIVATE_FOLDER_APPS, "");
    }

    /**
     * False when absent: this program has no welcome screen.
     */
    public static boolean getIsFirstRunWelcome() {
        return LauncherPrefs.getBoolean(PREF_IS_FIRST_RUN_WELCOME, false);
    }

    public static boolean getDesktopDarkerOverlayEnable() {
        return LauncherPrefs.getBoolean(PREF_DESKTOP_DARKER_OVERLAY_ENABLE, false);
    }

    /**
     * The overlay's opacity in percent, 0 to 100.
     */
    public static int getDesktopDarkerOverlayOpacity() {
        // Returns 30 when the key is unset; the stored int is not clamped, so a value outside 0 to
        // 100 comes back unchanged.
        return LauncherPrefs.getInt(PREF_DESKTOP_DARKER_OVERLAY_OPACITY, DEFAULT_DARKER_OVERLAY_OPACITY);
    }
}
