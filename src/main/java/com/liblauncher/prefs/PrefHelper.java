/*
 * Reads and writes typed values in the MMKV store whose ID is the file name; getInstance returns
 * the one shared instance whatever context is passed.
 */
package com.liblauncher.prefs;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Prefs over the MMKV store of each file name; every put is written at once.
 */
public final class PrefHelper {

    private static final PrefHelper INSTANCE = new PrefHelper();

    public static PrefHelper getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * 0 when absent.
     */
    public int getInt(String file, String key) {
        // The store is fetched by ID with mode 0 on every call rather than kept, so each method
        // works on whatever file name it is given.
        return MMKV.mmkvWithID(file, 0).getInt(key, 0);
    }

    public void putInt(String file, String key, int value) {
        MMKV.mmkvWithID(file, 0).edit().putInt(key, value).commit();
    }

    /**
     * Unlike getInt, whose default is fixed at 0, the caller picks the value returned for a
     * missing key.
     */
    public boolean getBoolean(String file, String key, boolean def) {
        return MMKV.mmkvWithID(file, 0).getBoolean(key, def);
    }

    public void putBoolean(String file, String key, boolean value) {
        MMKV.mmkvWithID(file, 0).edit().putBoolean(key, value).commit();
    }

    public void putLong(String file, String key, long value) {
        MMKV.mmkvWithID(file, 0).edit().putLong(key, value).commit();
    }
}
