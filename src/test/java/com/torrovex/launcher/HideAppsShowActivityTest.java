/*
 * Tests the screen that lists hidden apps (request code 1001) or private-folder apps (1002). setUp
 * installs two launchable activities, com.a and com.b. Each test stores a list through
 * SettingData, opens the screen in a mode and counts the app views, whose tags are component
 * names. The edit test goes through the app chooser and hands its result back, then checks both
 * the shown list and the stored string.
 */
package com.torrovex.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.oreo.R;
import com.launcher.oreo.TestStatics;
import com.torrovex.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HideAppsShowActivityTest {

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : new String[] {"com.a", "com.b"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            // The label is the package name, and the MAIN/LAUNCHER filter below makes the activity
            // count as a launchable app.
            pm.addActivityIfNotPresent(cn).nonLocalizedLabel = pkg;
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, f);
        }
    }

    /**
     * The mode goes in extra_request_code and picks which list is shown.
     */
    private static Activity open(int mode) {
        return Robolectric.buildActivity(HideAppsShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HideAppsShowActivity.class).putExtra("extra_request_code", mode)).setup().get();
    }

    private static SimpleHideAppsView apps(Activity a) {
        return a.findViewById(R.id.hide_app_viewgroup);
    }

    /**
     * True when the empty-list tip is visible.
     */
    private static boolean tip(Activity a) {
        return a.findViewById(R.id.hide_no_app_tip_title).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachModeShowsItsAppsOrTheEmptyTip() {
        // With no lists stored yet, both modes show only the tip.
        assertTrue(tip(open(1001)));
        assertTrue(tip(open(1002)));

        // Empty entries between separators are skipped, leaving two apps.
        SettingData.setHideAppsPkg(RuntimeEnvironment.getApplication(), "com.a;;com.b;");
        Activity hidden = open(1001);
        assertEquals(2, apps(hidden).getChildCount());
        assertFalse(tip(hidden));

        // Entries are component strings; junk and com.a/com.a.Gone (no such activity installed)
        // are dropped, so only com.b.Main remains.
        SettingData.setCommonPrivateFolderApps("com.b/com.b.Main;;junk;com.a/com.a.Gone;");
        Activity folder = open(1002);
        assertEquals(1, apps(folder).getChildCount());
        assertEquals(new ComponentName("com.b", "com.b.Main"), apps(folder).getChildAt(0).getTag());
        assertFalse(tip(folder));
        // Folder mode uses the private folder title and hides the notify button.
        assertEquals(folder.getString(R.string.editmode_private_folder_title),
                ((TextView) folder.findViewById(R.id.hide_apps_show_title)).getText().toString());
        assertEquals(View.GONE, folder.findViewById(R.id.hide_app_notify_button).getVisibility());
    }

    @Test
    public void editResultIsStoredAndShown() {
        SettingData.setHideAppsPkg(RuntimeEnvironment.getApplication(), "com.a;");
        SettingData.setCommonPrivateFolderApps("com.a/com.a.Main;");
        // Runs the same edit flow in both modes; each starts the chooser with its own request
        // code, 33 for hidden apps and 69 for the folder.
        for (int mode : new int[] {1001, 1002}) {
            Activity a = open(mode);
            a.findViewById(R.id.hide_app_edit_button).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(mode == 1001 ? 33 : 69, asked.requestCode);

            Activity chooser = Robolectric.buildActivity(AppChooserActivity.class, asked.intent).setup().get();
            ListView list = chooser.findViewById(R.id.app_chooser_list);
            // The chooser opens with the currently stored app, com.a, already checked.
            assertEquals(1, list.getCheckedItemCount());
            list.clearChoices();
            for (int i = 0; i < list.getCount(); i++) {
                // Checks only com.b, so the result replaces com.a with com.b.
                list.setItemChecked(i, "com.b".equals(list.getItemAtPosition(i).toString()));
            }
            chooser.findViewById(R.id.app_chooser_ok).performClick();
            assertTrue(chooser.isFinishing());
            // Hands the chooser's result code and intent back to the screen, matched to the
            // started intent.
            shadowOf(a).receiveResult(asked.intent, shadowOf(chooser).getResultCode(),
                    shadowOf(chooser).getResultIntent());
            assertEquals(new ComponentName("com.b", "com.b.Main"), apps(a).getChildAt(0).getTag());
            assertEquals(1, apps(a).getChildCount());
        }
        // Stored forms differ: package names for hidden apps and flattened components for the
        // folder, each ending in a semicolon.
        assertEquals("com.b;", SettingData.getHideAppsPkg());
        assertEquals("com.b/com.b.Main;", SettingData.getCommonPrivateFolderApps());
    }

    @Test
    public void tipButtonShowsTipAndScreenOffFinishes() {
        Activity a = open(1001);
        a.findViewById(R.id.hide_app_tip_button).performClick();
        assertEquals(a.getString(R.string.hide_apps_show_tip), ShadowToast.getTextOfLatestToast());
        // A screen-off broadcast closes the screen once the looper delivers it.
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
