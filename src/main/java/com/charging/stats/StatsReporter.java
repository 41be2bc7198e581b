package com.charging.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class StatsReporter {

    /**
     * Hands the event and its value to umeng.
     */
    public static void report(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
