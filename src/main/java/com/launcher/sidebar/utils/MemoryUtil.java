/*
 * Reads device memory figures and kills background processes. getAvailMemory asks ActivityManager
 * for memory that is free now. getTotalMemory parses /proc/meminfo. cleanMemory walks the running
 * processes and asks the system to kill the packages of those in the background.
 */
package com.launcher.sidebar.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class MemoryUtil {

    /**
     * Memory free for new processes, in bytes.
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * MemTotal of /proc/meminfo in bytes (the file gives kB), or 0 when it can't be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit and converts kB to bytes. For example, "MemTotal:
                    // 3844572 kB" becomes 3844572, and 3844572 × 1024 = 3936841728 bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
                }
            }
        } catch (IOException e) {
        }
        // Reached when no MemTotal line is found or reading the file throws IOException.
        return 0;
    }

    /**
     * Kills every running background process that is not this app's.
     */
    public static void cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, in which case there is nothing to kill.
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Lower importance values mean more important processes. Foreground and visible ones
            // are skipped, as are processes without a package list and any process that includes
            // this app's own package.
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || process.pkgList == null
                    || Arrays.asList(process.pkgList).contains(context.getPackageName())) {
                continue;
            }
            for (String pkg : process.pkgList) {
                // Every package in a shared process is killed. This needs the
                // KILL_BACKGROUND_PROCESSES permission, and the system only kills processes that
                // are in the background.
                am.killBackgroundProcesses(pkg);
            }
        }
    }
}
