/*
 * Wraps android.util.Log so that each call is dropped unless AnyWear.isDebug() returns true. Each
 * line is tagged with the caller's simple class name, method and line, optionally prefixed by
 * tagPrefix. Every level method checks the debug flag before calling generateTag, so the stack
 * walk that builds the tag only runs when logging is on.
 */
package com.vellario.wear.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.vellario.wear.sdk.AnyWear;

public class LogUtil {
    /**
     * Prepended with a colon when non-empty; the empty default leaves tags unprefixed.
     */
    public static String tagPrefix = "";

    public static void d(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.d(generateTag(), msg);
    }

    public static void d(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.d(generateTag(), msg, tr);
    }

    public static void e(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.e(generateTag(), msg);
    }

    public static void e(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.e(generateTag(), msg, tr);
    }

    // tag built from the calling class, method and line
    public static String generateTag() {
        // Frame 0 is generateTag and frame 1 the LogUtil level method, so index 2 is the code that
        // called LogUtil; calling generateTag directly from outside shifts this by one frame and
        // names the caller's caller.
        StackTraceElement caller = (new Throwable()).getStackTrace()[2];
        String className = caller.getClassName();
        // Keeps the text after the last dot, so com.vellario.wear.sdk.receiver.BleReceiver becomes
        // BleReceiver, while a nested class keeps its $ suffix.
        className = className.substring(className.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", new Object[]{className, caller.getMethodName(), Integer.valueOf(caller.getLineNumber())});
        // With tagPrefix set to sdk, a tag such as BleReceiver.onReceive(L:394) becomes
        // sdk:BleReceiver.onReceive(L:394).
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }

        return tag;
    }

    public static void i(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.i(generateTag(), msg);
    }

    public static void i(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.i(generateTag(), msg, tr);
    }

    public static void v(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.v(generateTag(), msg);
    }

    public static void v(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.v(generateTag(), msg, tr);
    }

    public static void w(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.w(generateTag(), msg);
    }

    public static void w(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.w(generateTag(), msg, tr);
    }

    public static void w(Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.w(generateTag(), tr);
    }

    public static void wtf(String msg) {
        if(!AnyWear.isDebug()) return;
        Log.wtf(generateTag(), msg);
    }

    public static void wtf(String msg, Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.wtf(generateTag(), msg, tr);
    }

    public static void wtf(Throwable tr) {
        if(!AnyWear.isDebug()) return;
        Log.wtf(generateTag(), tr);
    }
}
