/*
 * Formats a time as year-month-day-hour-minute-second joined by dashes. The time comes either from
 * one Calendar captured once or from a new Calendar on each call.
 */
package com.cydedor.android.common.utils;

import java.util.Calendar;

/**
 * 日期时间工具
 */
public final class DateUtils {

    /**
     * Read when the class loads and never refreshed, so getTimestamp returns the same string on
     * every call.
     */
    private static Calendar calendar = Calendar.getInstance();

    //使用类加载时记录的时间
    public static String getTimestamp() {
        return calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH) + "-" +
                calendar.get(Calendar.HOUR_OF_DAY) + "-" +
                calendar.get(Calendar.MINUTE) + "-" +
                calendar.get(Calendar.SECOND);
    }

    //根据系统时间为时间戳赋值
    public static String getCurrentTimestamp() {
        final Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added. No field is zero-padded.
        return calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH) + "-" +
                calendar.get(Calendar.HOUR_OF_DAY) + "-" +
                calendar.get(Calendar.MINUTE) + "-" +
                calendar.get(Calendar.SECOND);
    }

}
