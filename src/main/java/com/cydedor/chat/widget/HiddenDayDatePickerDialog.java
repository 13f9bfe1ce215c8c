/*
 * Shows a date dialog in which the user picks only a year and a month. The constructor fixes the
 * day at 1, and onDateChanged keeps the title in year-month form. show first lets the dialog build
 * its views. It then hides the number picker column whose maximum lies between 28 and 31, and
 * resets the picker to the stored values.
 */
package com.cydedor.chat.widget;

import android.view.View;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

public final class HiddenDayDatePickerDialog extends DatePickerDialog {
    private int month;
    private int day;

    public HiddenDayDatePickerDialog(Context context, OnDateSetListener listener, int year, int month) {
        super(context, 3, listener, year, month, 1);
        this.month = month;
        // The day field receives the year argument; show later passes it to updateDate as the
        // year.
        this.day = year;
    }

    @Override
    public final void onDateChanged(android.widget.DatePicker view,
    		int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // DatePicker months are zero-based, so month 0 appears as 1 after the dash.
        setTitle((year + "-") + (month + 1));
    }

    @Override
    public final void show() {
        super.show();
        final DatePicker picker = getDatePicker();
        // Assumes the DatePicker's first child's first child is a ViewGroup holding three
        // NumberPicker columns at indexes 0 to 2. Any other layout throws ClassCastException or
        // NullPointerException.
        final NumberPicker pickday = ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0))
        		.getChildAt(0)).getChildAt(0));
        final NumberPicker pickmonth = ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0))
        		.getChildAt(0)).getChildAt(1));
        NumberPicker pickyear = ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0))
        		.getChildAt(0)).getChildAt(2));
        // The variable names do not fix which column is day, month or year, so each maximum is
        // tested. Only the first column whose maximum is in 28 to 31 is hidden.
        int yearmax = pickday.getMaxValue();
        int monthmax = pickmonth.getMaxValue();
        int daymax = pickyear.getMaxValue();
        // Hide whichever picker holds the day of month
        if (yearmax >= 28 && yearmax <= 31) {
            // GONE rather than INVISIBLE, so the hidden column takes no space.
            pickday.setVisibility(View.GONE);
        } else if (monthmax >= 28 && monthmax <= 31) {
            pickmonth.setVisibility(View.GONE);
        } else if (daymax >= 28 && daymax <= 31) {
            pickyear.setVisibility(View.GONE);
        }
        // Resets to the first of the stored month, using the day field as the year; this replaces
        // any date chosen before show.
        picker.updateDate(day, month, 1);
    }
}
