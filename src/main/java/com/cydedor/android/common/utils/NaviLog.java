/*
 * While enabled is true, mirrors debug and error messages to logcat and to FileLogger's navi file.
 */
package com.cydedor.android.common.utils;

import android.util.Log;

public final class NaviLog {

    private static boolean enabled = true;
    private static String tag = "spaceon";

    public static void debug(String name, Object object) {
        if (enabled) {
            // debug("gps", 5) logs under the tag spaceon:gps: and writes spaceon:gps: 5 to the
            // file. A null object prints as null.
            String msg = tag + ":" + name + ": ";
            String value = object == null ? "null" : object.toString();
            Log.d(msg, value);
            FileLogger.getInstance().write("navi", msg + value);
        }
    }

    public static void error(String name, Object object) {
        if (enabled) {
            String msg = tag + ":" + name + ": ";
            String value = object == null ? "null" : object.toString();
            Log.e(msg, value);
            FileLogger.getInstance().write("navi", msg + value);
        }
    }

}
