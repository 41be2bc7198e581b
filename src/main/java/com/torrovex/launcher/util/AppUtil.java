package com.torrovex.launcher.util;

import android.content.ComponentName;
import android.content.Context;

import com.liblauncher.prefs.PrefHelper;

import java.util.ArrayList;

public final class AppUtil {

    /**
     * The purchase state that a completed purchase stores; false until one has.
     */
    public static boolean isPrimeUser(Context context) {
        return PrefHelper.getInstance(context).getBoolean("launcher_extra_pre_name", "prime_user", false);
    }

    /**
     * Reads "package/class;package/class;" into components. Empty entries and entries that are not
     * "package/class" are left out.
     */
    public static ArrayList<ComponentName> getComponentNameList(String apps) {
        ArrayList<ComponentName> list = new ArrayList<>();
        if (apps == null) {
            return list;
        }
        for (String entry : apps.split(";")) {
            ComponentName cn = ComponentName.unflattenFromString(entry);
            if (cn != null && !cn.getPackageName().isEmpty() && !cn.getClassName().isEmpty()) {
                list.add(cn);
            }
        }
        return list;
    }
}
