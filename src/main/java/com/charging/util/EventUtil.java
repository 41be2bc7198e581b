package com.charging.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class EventUtil {

    /**
     * Hands the event and its value to umeng.
     */
    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
