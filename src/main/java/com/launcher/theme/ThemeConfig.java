/*
 * Records the applied theme as three separate LauncherPrefs strings, keyed theme_package_name,
 * theme_file_name and theme_name; each setter overwrites only its own key.
 */
package com.launcher.theme;

import com.torrovex.launcher.setting.LauncherPrefs;

/**
 * The applied theme, kept in LauncherPrefs.
 */
public final class ThemeConfig {

    public static void setThemePackageName(String pkg) {
        LauncherPrefs.putString("theme_package_name", pkg);
    }

    public static void setThemeFileName(String fileName) {
        LauncherPrefs.putString("theme_file_name", fileName);
    }

    public static void setThemeName(String name) {
        LauncherPrefs.putString("theme_name", name);
    }
}
