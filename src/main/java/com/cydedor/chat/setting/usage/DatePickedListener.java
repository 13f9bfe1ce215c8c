/*
 * Stores the picked date in the activity's calendar and writes year-month into the date text,
 * which QueryTask reads back as its query key.
 */
package com.cydedor.chat.setting.usage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final UsageActivity activity;

    DatePickedListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker p1, int year, int month, int day) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DATE, day);
        // Months are zero-based, so month 0 shows as 1; the day is kept in the calendar but
        // dropped from the text.
        String str = year + "-" + (month + 1);
        activity.mDateTxt.setText(str);
    }
}
