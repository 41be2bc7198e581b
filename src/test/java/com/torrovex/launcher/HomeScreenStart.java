package com.torrovex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The program's start in its host: does the device's part (three installed apps, the application
 * and the home activity created as Android creates them, window focus) and prints the home screen.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {

    @Test
    public void start() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : new String[] {"Mail", "Camera", "Clock"}) {
            ComponentName cn = new ComponentName("com.example." + name.toLowerCase(), "com.example.Main");
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        controller.windowFocusChanged(true);
        StringBuilder screen = new StringBuilder("Home screen:");
        print(controller.get().getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void print(View view, StringBuilder screen) {
        if (view instanceof TextView && view.getTag() instanceof ComponentName) {
            screen.append("\n  [").append(((TextView) view).getText()).append("] ")
                    .append(((ComponentName) view.getTag()).flattenToShortString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
