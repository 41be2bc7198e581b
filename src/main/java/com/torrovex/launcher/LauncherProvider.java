package com.torrovex.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torrovex.launcher.setting.data.SettingData;

/**
 * Presets the launcher's default preferences. It runs before LauncherPrefs.init, so it writes the
 * default SharedPreferences itself.
 */
final class LauncherProvider {
    private static final String PREF_DEFAULTS_PRESET = "pref_default_preferences_preset";

    /**
     * Writes the defaults of the keys this program reads, once: later calls find the marker and
     * return true. Returns whether the write was committed.
     */
    static boolean preSetDefaultPreferences(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(PREF_DEFAULTS_PRESET, false)) {
            return true;
        }
        return prefs.edit()
                .putBoolean(SettingData.PREF_DRAWER_HIDE_APPS_IS_SHOWING, false)
                .putString(SettingData.PREF_HIDE_APPS, "")
                .putString(SettingData.PREF_COMMON_PRIVATE_FOLDER_APPS, "")
                .putBoolean(SettingData.PREF_IS_FIRST_RUN_WELCOME, false)
                .putBoolean(SettingData.PREF_DESKTOP_DARKER_OVERLAY_ENABLE, false)
                .putInt(SettingData.PREF_DESKTOP_DARKER_OVERLAY_OPACITY, SettingData.DEFAULT_DARKER_OVERLAY_OPACITY)
                .putBoolean(PREF_DEFAULTS_PRESET, true)
                .commit();
    }
}
