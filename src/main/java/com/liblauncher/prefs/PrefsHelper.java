/*
 * Keeps one shared helper holding an application context and a map of pending editors by file
 * name. putInt and remove chain onto that file's editor, which is created on first use, and
 * nothing is written until commit(file) commits it. putIntAndCommit writes straight away and
 * leaves the queue alone.
 */
package com.liblauncher.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Writes SharedPreferences files: at once, or queued per file until commit.
 */
public final class PrefsHelper {
    private static PrefsHelper instance;
    /** The application context of the latest getInstance call. */
    private Context context;
    private final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        // Refreshed on every call; taking the application context means no Activity is held by the
        // shared instance.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void putIntAndCommit(String file, String key, int value) {
        context.getSharedPreferences(file, 0).edit().putInt(key, value).commit();
    }

    public PrefsHelper putInt(String file, String key, int value) {
        editor(file).putInt(key, value);
        return this;
    }

    public PrefsHelper remove(String file, String key) {
        editor(file).remove(key);
        return this;
    }

    /** Commits the edits queued for the file. */
    public void commit(String file) {
        // Removing the editor before committing makes the next edit to this file start a fresh
        // editor; a file with no queued edits does nothing.
        SharedPreferences.Editor editor = editors.remove(file);
        if (editor != null) {
            editor.commit();
        }
    }

    private SharedPreferences.Editor editor(String file) {
        SharedPreferences.Editor editor = editors.get(file);
        if (editor == null) {
            editor = context.getSharedPreferences(file, 0).edit();
            editors.put(file, editor);
        }
        return editor;
    }
}
