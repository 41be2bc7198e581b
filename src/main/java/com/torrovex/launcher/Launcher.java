package com.torrovex.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.launcher.oreo.R;
import com.torrovex.ad.PopupAdView;
import com.torrovex.launcher.setting.data.SettingData;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen: an icon for each launchable app that is not hidden, over the wallpaper. Its
 * LauncherReceiver handles the launcher's broadcasts while it exists.
 */
public class Launcher extends Activity {
    /**
     * Taps on app icons since the process started; PopupAdView shows no ad once it is positive.
     */
    public static int mClickAppItemTimes;

    public PopupAdView mPopupAdView;

    long mUnlockScreenTime;

    Runnable mWallpaperUpdateRunnable;

    FrameLayout mDragLayer;

    boolean mHasFocus;

    Handler mHandler;

    private ViewGroup mAppsView;

    private LauncherReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mAppsView = findViewById(R.id.launcher_apps);
        mHandler = new Handler();
        loadApps();
        if (SettingData.getDesktopDarkerOverlayEnable()) {
            setDarkerOverlayOpacity();
        }

        mReceiver = new LauncherReceiver(this);
        // Themes are applied by other apps, so that one action is exported; the system's
        // broadcasts are protected and arrive either way.
        IntentFilter themeFilter = new IntentFilter("com.launcher.oreo.ACTION_APPLY_THEME");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("com.launcher.oreo_editinfo_action");
        filter.addAction("com.launcher.oreo.action_register_content_observer");
        filter.addAction("com.launcher.oreo.action_register_notification_listener");
        filter.addAction("com.launcher.oreo.ACTION_UPDATE_UNREAD");
        filter.addAction("quick_setting_destroy");
        filter.addAction(getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION");
        filter.addAction(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION");
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        filter.addAction(getPackageName() + ".SHOW_JL_POPUP_ACTION");
        filter.addAction("action_change_desktop_darker_overlay_opacity");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, themeFilter, Context.RECEIVER_EXPORTED);
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, themeFilter);
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Each app is a cell holding its icon view (tagged with its ComponentName) and an unread
     * badge (tagged with the flattened ComponentName), hidden until there is a count.
     */
    private void loadApps() {
        List<String> hidden = Arrays.asList(SettingData.getHideAppsPkg().split(";"));
        for (AppInfo info : AppInfo.loadLaunchable(this, null)) {
            if (hidden.contains(info.componentName.getPackageName())) {
                continue;
            }
            FrameLayout cell = new FrameLayout(this);
            TextView icon = info.newIconView(this);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickAppItemTimes++;
                    startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent((ComponentName) v.getTag()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            cell.addView(icon);
            TextView badge = new TextView(this);
            badge.setTag(info.componentName.flattenToString());
            badge.setBackgroundColor(getResources().getColor(R.color.launcher_badge_background));
            badge.setTextColor(Color.WHITE);
            badge.setVisibility(View.GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            mAppsView.addView(cell);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mHasFocus = hasFocus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Whether the task is the home task, that is, its base intent has CATEGORY_HOME. A task that
     * is not one of this app's tasks is not.
     */
    public static boolean isHomeStack(Activity activity, int taskId) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.persistentId == taskId) {
                return info.baseIntent.hasCategory(Intent.CATEGORY_HOME);
            }
        }
        return false;
    }

    /**
     * The transition used when a screen comes back: the platform's fades.
     */
    public static void setAppOpenAnimationOut(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Recreates the launcher so that it reloads under the new theme.
     */
    static void onThemeApplied(Launcher launcher) {
        launcher.recreate();
    }

    /**
     * The edit-info broadcast carries the flattened component ("extra_component_name") and the
     * new title ("extra_title"). A hidden app has no icon to change.
     */
    void refreshBubbleTextView(Intent intent) {
        ComponentName cn = ComponentName.unflattenFromString(intent.getStringExtra("extra_component_name"));
        TextView icon = mDragLayer.findViewWithTag(cn);
        if (icon != null) {
            icon.setText(intent.getStringExtra("extra_title"));
        }
    }

    /**
     * Asks Android to (re)bind BadgeNotificationListener (Android 7 and up); it only works once the
     * user has given this app notification access.
     */
    void registerBadgeListener() {
        if (Build.VERSION.SDK_INT >= 24) {
            BadgeNotificationListener.requestRebind(new ComponentName(this, BadgeNotificationListener.class));
        }
    }

    /**
     * The badge of that component shows the count that BadgeNotificationListener keeps; none when
     * zero.
     */
    static void updateUnreadBadge(Launcher launcher, String componentName) {
        TextView badge = launcher.mDragLayer.findViewWithTag(componentName);
        if (badge == null) {
            return;
        }
        Integer count = BadgeNotificationListener.sUnreadCounts.get(componentName);
        if (count == null || count == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Landscape on a phone (smallest width under 600 dp).
     */
    boolean useVerticalBarLayout() {
        Configuration config = getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE && config.smallestScreenWidthDp < 600;
    }

    /**
     * A black overlay over the desktop at the opacity in settings (percent).
     */
    void setDarkerOverlayOpacity() {
        int alpha = SettingData.getDesktopDarkerOverlayOpacity() * 255 / 100;
        mDragLayer.setForeground(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
    }

    void cancelDarkerOverlayOpacity() {
        mDragLayer.setForeground(null);
    }

    /**
     * Sets the icon labels dark on a light wallpaper and light otherwise. The wallpaper's colours
     * can be read from API 27; before that, and when Android has none, the labels are light.
     */
    static class WallpaperUpdateRunnable implements Runnable {
        final Launcher mLauncher;

        WallpaperUpdateRunnable(Launcher launcher) {
            mLauncher = launcher;
        }

        @Override
        public void run() {
            boolean darkText = false;
            if (Build.VERSION.SDK_INT >= 27) {
                WallpaperColors colors = WallpaperManager.getInstance(mLauncher)
                        .getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                darkText = colors != null && Color.luminance(colors.getPrimaryColor().toArgb()) > 0.5f;
            }
            int color = darkText ? Color.BLACK : Color.WHITE;
            for (int i = 0; i < mLauncher.mAppsView.getChildCount(); i++) {
                ViewGroup cell = (ViewGroup) mLauncher.mAppsView.getChildAt(i);
                ((TextView) cell.getChildAt(0)).setTextColor(color);
            }
        }
    }
}
