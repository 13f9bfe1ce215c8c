/*
 * Keeps one shared Calendar, created by init, and formats it through DateFormats under the class
 * lock. The Calendar holds the time at which init ran, so getFormattedTime returns that moment,
 * not the current time. Repeat calls to init return early once initialized is set.
 */
package com.cydedor.chat.utils;

import com.cydedor.common.util.DateFormats;

import java.util.Calendar;

public class Clock {
    private static volatile boolean initialized;
    private static Calendar calendar;

    public static void init() {
        if (initialized) {
            return;
        }
        calendar = newCalendar();
        initialized = true;
    }

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static String getFormattedTime() {
        synchronized (Clock.class) {
            return DateFormats.format(calendar);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
