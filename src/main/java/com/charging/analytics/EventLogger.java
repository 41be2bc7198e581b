/*
 * Forwards one named event with a single string value to umeng's MobclickAgent, adding no checks
 * or state.
 */
package com.charging.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Hands events to umeng's analytics.
 */
public final class EventLogger {

    public static void logEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
