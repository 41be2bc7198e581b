package com.torrovex.launcher;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Counts the active notifications of each package and tells the launcher, which shows the count
 * on that package's icon.
 */
public class BadgeNotificationListener extends NotificationListenerService {
    /**
     * Active notification counts by flattened launch component, read by Launcher.updateUnreadBadge.
     */
    static final HashMap<String, Integer> sUnreadCounts = new HashMap<String, Integer>();

    @Override
    public void onListenerConnected() {
        HashSet<String> pkgs = new HashSet<String>();
        for (StatusBarNotification sbn : getActiveNotifications()) {
            pkgs.add(sbn.getPackageName());
        }
        for (String pkg : pkgs) {
            updateCount(pkg);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        updateCount(sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        updateCount(sbn.getPackageName());
    }

    /**
     * A package without a launch activity has no icon, so nothing is kept or sent for it.
     */
    private void updateCount(String pkg) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null) {
            return;
        }
        int count = 0;
        for (StatusBarNotification sbn : getActiveNotifications()) {
            if (pkg.equals(sbn.getPackageName())) {
                count++;
            }
        }
        String component = launch.getComponent().flattenToString();
        sUnreadCounts.put(component, count);
        sendBroadcast(new Intent("com.launcher.oreo.ACTION_UPDATE_UNREAD").setPackage(getPackageName())
                .putExtra("extra_component_name", component).putExtra("extra_unread_count", count));
    }
}
