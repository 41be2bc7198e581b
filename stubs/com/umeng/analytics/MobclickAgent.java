// Stand-in for Umeng analytics (an analytics service, not served here): each call writes a log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Unlike the real SDK, nothing is stored or uploaded; contexts serve only as logged class names.
 */
public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, String value) {
        Log.i(TAG, "onEvent " + eventId + " = " + value);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "reportError " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.i(TAG, "reportError", error);
    }
}
