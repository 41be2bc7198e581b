/*
 * Static wrapper over the app's default SharedPreferences: init stores the instance, and every
 * getter and setter goes through that one field, so any call before init throws
 * NullPointerException.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the app's default SharedPreferences. init must run before any
 * getter or setter.
 */
public final class LauncherPrefs {
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value without waiting, unlike the blocking commit
        // LauncherProvider uses.
        sPrefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sPrefs.getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sPrefs.getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        sPrefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sPrefs.getInt(key, def);
    }
}
