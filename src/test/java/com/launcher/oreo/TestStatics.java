package com.launcher.oreo;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps one class loader for all tests, so the program's singletons and the in-memory
 * MMKV stores would live on from one test to the next: each test starts from none.
 */
public final class TestStatics {

    private static final String[] FIELDS = {
            "com.garnolia.ad.AdManager#instance",
            "com.garnolia.ad.AdManager#forceShowAds",
            "com.garnolia.ad.AdManager#proUser",
            "com.garnolia.ad.service.AppRecommendIntentService#items",
            "com.jalriza.RewardAdManager#instance",
            "com.jalriza.IncentiveActivity#rewardEarned",
            "com.torrovex.launcher.Launcher#mClickAppItemTimes",
            "com.torrovex.ad.billing.UpgradePrimeDialogActivity#firstShow",
    };

    private static final String[] MMKV_FILES = {"launcher_extra_pre_name", "pref_astatis"};

    public static void reset() throws Exception {
        for (String entry : FIELDS) {
            String[] parts = entry.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers())) {
                throw new IllegalArgumentException(entry);
            }
            Class<?> type = field.getType();
            field.set(null, type == boolean.class ? (Object) false : type == int.class ? (Object) 0
                    : type == long.class ? (Object) 0L : null);
        }
        for (String file : MMKV_FILES) {
            MMKV.mmkvWithID(file, 0).clear().commit();
        }
    }
}
