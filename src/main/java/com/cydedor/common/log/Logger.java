package com.cydedor.common.log;

import android.util.Log;

/**
 * The app's one logger: every call goes to logcat under the tag set at start, while enabled.
 */
public final class Logger {

    private static boolean enabled;
    private static String tag = "HiChat";

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void log(Object msg) {
        print(msg);
    }

    public static void print(Object msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void log(String name, Object msg) {
        info(name, msg);
    }

    public static void d(String name, Object msg) {
        debug(name, msg);
    }

    public static void logDebug(String name, Object msg) {
        debug(name, msg);
    }

    public static void debug(String name, Object msg) {
        if (enabled) Log.d(tag, name + ": " + msg);
    }

    public static void info(String name, Object msg) {
        if (enabled) Log.i(tag, name + ": " + msg);
    }

    public static void e(String name, Object msg) {
        error(name, msg, null);
    }

    public static void e(String name, Object msg, Throwable t) {
        error(name, msg, t);
    }

    public static void logError(String name, Object msg) {
        error(name, msg, null);
    }

    public static void logError(String name, Object msg, Throwable t) {
        error(name, msg, t);
    }

    public static void error(String name, Object msg) {
        error(name, msg, null);
    }

    public static void error(String name, Object msg, Throwable t) {
        if (enabled) Log.e(tag, name + ": " + msg, t);
    }
}
