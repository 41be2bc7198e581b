/*
 * Exercises the home activity against broadcasts, services and prefs. setUp installs launchable
 * com.a and com.b, stores com.b as hidden and builds a set-up Launcher, so the desktop shows only
 * com.a. send broadcasts through the application and runs due main-looper work, idle advances
 * looper time, and started pops the next started service's class name. Wall returns fixed white
 * wallpaper colors. The tests cover start-up, themes, screen-on reporting, edits, badges, ad
 * broadcasts with the focus retry, prime users, wallpaper changes, the darker overlay and keeping
 * a single home Launcher.
 */
package com.torrovex.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.*;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import com.charging.model.MobiOfferService;
import com.launcher.oreo.TestStatics;
import com.liblauncher.prefs.PrefHelper;
import com.tencent.mmkv.MMKV;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.data.SettingData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherTest.Wall.class)
public class LauncherTest {
    /**
     * com.a's main activity, the only visible desktop app; its icon is tagged with this component.
     */
    static final ComponentName A = new ComponentName("com.a", "com.a.Main");
    /**
     * Action strings built on the package prefix; CVS is the class name of the service the
     * launcher starts first.
     */
    static final String P = "com.launcher.oreo.", UNLOCK = P + "SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION",
            DRAWER = P + "UPDATE_DESKTOP_DRAWER_AD.ACTION", CVS = "com.lib.ch.ChargingVersionService";
    Application app;
    ActivityController<Launcher> ctl;
    Launcher l;

    /** Robolectric's wallpaper shadow needs API 36 classes. */
    @Implements(WallpaperManager.class)
    public static class Wall {
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            // Returns white for any wallpaper flag, so code that depends on wallpaper color gets
            // the same input on every run.
            return new WallpaperColors(Color.valueOf(Color.WHITE), null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String p : new String[] {"com.a", "com.b"}) {
            ComponentName cn = new ComponentName(p, p + ".Main");
            pm.addActivityIfNotPresent(cn);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, f);
        }
        // Hidden before the Launcher is built, so it never gets an icon.
        SettingData.setHideAppsPkg(app, "com.b;");
        ctl = Robolectric.buildActivity(Launcher.class).setup();
        l = ctl.get();
    }

    void send(Intent i) {
        app.sendBroadcast(i);
        // Broadcasts are delivered on the main looper; idle(0) runs what is due without moving the
        // clock.
        idle(0);
    }

    void send(String action) {
        send(new Intent(action));
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String started() {
        // Takes the next service off the queue in start order; returns null when none remain.
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void startUpAndHomeScreen() {
        // Start-up starts the charging version service, loads no offers and sets the overlay
        // opacity to 30.
        assertEquals(CVS, started());
        assertFalse(MobiOfferService.shouldLoadOffers(app));
        assertEquals(30, LauncherPrefs.getInt(SettingData.PREF_DESKTOP_DARKER_OVERLAY_OPACITY, 0));
        // Hidden com.b has no icon; clicking com.a counts one app click and launches it.
        assertNull(l.mDragLayer.findViewWithTag(new ComponentName("com.b", "com.b.Main")));
        l.mDragLayer.findViewWithTag(A).performClick();
        assertEquals(1, Launcher.mClickAppItemTimes);
        assertEquals(A, shadowOf(l).getNextStartedActivity().getComponent());
    }

    @Test
    public void applyTheme() {
        // The round theme package sets the Circle icon shape, stores the package and recreates the
        // activity, so the controller now holds a new instance.
        send(new Intent(P + "ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", "com.oro.launcher.o.round"));
        assertEquals("Circle", LauncherPrefs.getString("pref_override_icon_shape", null));
        assertEquals("com.oro.launcher.o.round", LauncherPrefs.getString("theme_package_name", null));
        assertNotSame(l, ctl.get());
    }

    @Test
    public void screenOnReportsOnlyOnline() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Keeps the default network so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A fresh upload time: no report goes out.
        PrefHelper.getInstance(app).putLong("pref_astatis", "last_upload_times", System.currentTimeMillis());
        // Offline, screen-on records nothing; once online, the same broadcast stores
        // last_run_launcher.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(Intent.ACTION_SCREEN_ON);
        assertFalse(MMKV.mmkvWithID("pref_astatis", 0).contains("last_run_launcher"));
        shadowOf(cm).setActiveNetworkInfo(online);
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(MMKV.mmkvWithID("pref_astatis", 0).contains("last_run_launcher"));
    }

    @Test
    public void editInfoAndQuickSetting() {
        // The edit-info broadcast finds the icon by its flattened component and changes its title.
        send(new Intent("com.launcher.oreo_editinfo_action")
                .putExtra("extra_component_name", A.flattenToString()).putExtra("extra_title", "Mail"));
        assertEquals("Mail", ((TextView) l.mDragLayer.findViewWithTag(A)).getText().toString());
        // quick_setting_destroy makes the desktop layer visible again.
        l.mDragLayer.setVisibility(View.GONE);
        send("quick_setting_destroy");
        assertEquals(View.VISIBLE, l.mDragLayer.getVisibility());
    }

    @Test
    public void badges() {
        // The register action asks the notification listener to rebind once.
        send(P + "action_register_notification_listener");
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        BadgeNotificationListener s = Robolectric.setupService(BadgeNotificationListener.class);
        // Two active notifications from com.a give a badge of 2 on the view tagged with com.a's
        // flattened string.
        shadowOf(s).addActiveNotification("com.a", 1, new Notification());
        shadowOf(s).addActiveNotification("com.a", 2, new Notification());
        s.onListenerConnected();
        idle(0);
        TextView badge = l.mDragLayer.findViewWithTag(A.flattenToString());
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        StatusBarNotification sbn = s.getActiveNotifications()[0];
        s.cancelAllNotifications();
        // Once the notifications are gone, the badge hides.
        s.onNotificationRemoved(sbn);
        idle(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void drawerAdThenUnlockAdWithFocusRetry() {
        // One native fb ad entry; clearing mobi_offer and the started services means only services
        // started by the drawer broadcast are counted.
        app.getSharedPreferences("mix_ad_config", 0).edit().putString("config",
                "{\"ads\":[{\"ad_place\":\"p\",\"ad_source\":\"fb\",\"ad_type\":\"native\",\"ad_pid\":\"u\"}]}").commit();
        app.getSharedPreferences("mobi_offer", 0).edit().clear().commit();
        shadowOf(app).clearStartedServices();
        send(DRAWER);
        assertFalse(MobiOfferService.shouldLoadOffers(app));
        // The drawer action starts the charging service and then the mix-ad intent service, in
        // that order.
        assertEquals(CVS, started());
        assertEquals("com.garnolia.ad.service.MixAdIntentService", started());
        send(UNLOCK);
        // Without window focus the unlock ad waits: the unlock time is set only after 200 ms of
        // looper time, and no popup appears until focus is gained and the broadcast is sent again.
        assertEquals(0, l.mUnlockScreenTime);
        idle(200);
        assertTrue(l.mUnlockScreenTime > 0);
        assertNull(l.mPopupAdView);
        ctl.windowFocusChanged(true);
        send(UNLOCK);
        assertNotNull(l.mPopupAdView);
    }

    @Test
    public void primeUserGetsNoAds() {
        // With prime_user set, the drawer and unlock broadcasts, even with focus, start only the
        // charging service and show no popup.
        PrefHelper.getInstance(app).putBoolean("launcher_extra_pre_name", "prime_user", true);
        shadowOf(app).clearStartedServices();
        ctl.windowFocusChanged(true);
        send(DRAWER);
        send(UNLOCK);
        // No AdManager, so no mix-ad service.
        assertEquals(CVS, started());
        assertNull(started());
        assertNull(l.mPopupAdView);
    }

    @Test
    public void wallpaperBurstGivesOneUpdate() {
        TextView icon = l.mDragLayer.findViewWithTag(A);
        // Red marks the icon as not yet updated; the update sets the text to black.
        icon.setTextColor(Color.RED);
        // Two changes 1.5 s apart: 3 s after the first the icon is still red, and 500 ms later it
        // is black. So each change restarts a wait of more than 1.5 s and at most 2 s.
        send(Intent.ACTION_WALLPAPER_CHANGED);
        idle(1500);
        send(Intent.ACTION_WALLPAPER_CHANGED);
        idle(1500);
        assertEquals(Color.RED, icon.getCurrentTextColor());
        idle(500);
        assertEquals(Color.BLACK, icon.getCurrentTextColor());
    }

    @Test
    public void darkerOverlay() {
        LauncherPrefs.putBoolean(SettingData.PREF_DESKTOP_DARKER_OVERLAY_ENABLE, true);
        LauncherPrefs.putInt(SettingData.PREF_DESKTOP_DARKER_OVERLAY_OPACITY, 40);
        send("action_change_desktop_darker_overlay_opacity");
        // 40 percent of 255 is 102, the alpha of the foreground color.
        assertEquals(102, ((ColorDrawable) l.mDragLayer.getForeground()).getAlpha());
        LauncherPrefs.putBoolean(SettingData.PREF_DESKTOP_DARKER_OVERLAY_ENABLE, false);
        send("action_change_desktop_darker_overlay_opacity");
        // With the overlay disabled, the foreground is removed.
        assertNull(l.mDragLayer.getForeground());
    }

    @Test
    public void homeStackKeepsOnlyHomeLaunchers() {
        // Building a second Launcher finishes the first.
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(l.isFinishing());
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // With second's task reported as a home task, building a third Launcher does not finish
        // second.
        info.persistentId = second.getTaskId();
        info.baseIntent = new Intent().addCategory(Intent.CATEGORY_HOME);
        shadowOf(task).setTaskInfo(info);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Arrays.asList(task));
        Robolectric.buildActivity(Launcher.class).setup();
        assertFalse(second.isFinishing());
    }
}
