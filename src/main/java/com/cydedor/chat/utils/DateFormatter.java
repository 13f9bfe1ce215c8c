/*
 * Formats a message time as HH:mm when it falls on today's local date, and as MM-dd otherwise. For
 * example, 9:05 today gives "09:05", and 3 March of another year gives "03-03" with no year.
 */
package com.cydedor.chat.utils;

import java.util.Date;

public final class DateFormatter {
    public static String formatMessageTime(Date date) {
        Date timeNow = new Date();
        String timeString;
        if (date.getYear() == timeNow.getYear() && date.getMonth() == timeNow.getMonth()
                && date.getDate() == timeNow.getDate()) {
            timeString = "%02d:%02d";
            Object[] timeArgs = new Object[]{date.getHours(), date.getMinutes()};
            return String.format(timeString, timeArgs);
        }
        timeString = "%02d-%02d";
        Object[] timeArgs = new Object[]{date.getMonth() + 1, date.getDate()};
        return String.format(timeString, timeArgs);
    }
}
