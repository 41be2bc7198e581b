package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torrovex.ad.AppListProvider;

import java.util.ArrayList;

/**
 * One launchable activity as the launcher shows it: its title, its component and its icon.
 */
public final class AppInfo {

    public CharSequence title;

    public ComponentName componentName;

    public Drawable icon;

    public AppInfo(CharSequence title, ComponentName componentName, Drawable icon) {
        this.title = title;
        this.componentName = componentName;
        this.icon = icon;
    }

    /**
     * The MAIN/LAUNCHER activities of one package, or of every package when packageName is null.
     */
    public static ArrayList<AppInfo> loadLaunchable(Context context, String packageName) {
        ArrayList<AppInfo> apps = AppListProvider.newAppList();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            apps.add(new AppInfo(info.loadLabel(pm), cn, info.loadIcon(pm)));
        }
        return apps;
    }

    /**
     * The icon above the title, tagged with the component; a click starts the app in a new task.
     */
    public TextView newIconView(final Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(title);
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        view.setTag(componentName);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
