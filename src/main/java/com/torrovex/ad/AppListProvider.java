/*
 * Hands out a new, empty, mutable AppInfo list on each call for the caller to fill.
 */
package com.torrovex.ad;

import com.torrovex.launcher.AppInfo;

import java.util.ArrayList;

public class AppListProvider {

    private static final String TAG = AppListProvider.class.getName();

    public final static ArrayList<AppInfo> newAppList() {
        return new ArrayList<AppInfo>();
    }
}
