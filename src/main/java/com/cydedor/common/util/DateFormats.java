package com.cydedor.common.util;

import java.util.Calendar;

/**
 * Date keys as the usage tables store them: year, month and day without zero padding, e.g.
 * "2024-3-7" (month 1-based), as QueryTask builds its keys.
 */
public final class DateFormats {

    private DateFormats() {
    }

    /**
     * The day key of the calendar, e.g. "2024-3-7".
     */
    public static String format(Calendar calendar) {
        return formatDate(calendar);
    }

    public static String formatDate(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day key followed by the time of day, e.g. "2024-3-7 23:59:30".
     */
    public static String formatDateTime(Calendar calendar) {
        return formatDate(calendar) + String.format(" %02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }
}
