package com.torrovex.launcher.util;

import android.os.Handler;
import android.os.Message;

import com.torrovex.launcher.LauncherApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * The callback of ActivityThread's mH handler: it handles each message itself, so that an
 * exception thrown while handling is reported instead of crashing the app.
 */
public final class ActivityThreadHCallbackProxy implements Handler.Callback {
    private final Handler mH;

    private final Handler.Callback mOriginal;

    private ActivityThreadHCallbackProxy(Handler h, Handler.Callback original) {
        mH = h;
        mOriginal = original;
    }

    /**
     * Throws when the reflection fails (hidden field renamed or not accessible).
     */
    public static void tryHookActityThreadH() throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
        Field hField = activityThread.getDeclaredField("mH");
        hField.setAccessible(true);
        Handler h = (Handler) hField.get(thread);
        Field callbackField = Handler.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        callbackField.set(h, new ActivityThreadHCallbackProxy(h, (Handler.Callback) callbackField.get(h)));
    }

    /**
     * Always returns true, so Handler.dispatchMessage does not handle the message a second time.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (mOriginal == null || !mOriginal.handleMessage(msg)) {
                mH.handleMessage(msg);
            }
        } catch (Throwable e) {
            MobclickAgent.reportError(LauncherApplication.getContext(), e);
        }
        return true;
    }
}
