/*
 * Writes the date picked in a DatePickerDialog into WeatherActivity.calendar, then calls
 * updateDate once year, month and day are all set.
 */
package com.cydedor.chat.discover.weather;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final WeatherActivity activity;

  DateSetListener(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    activity.calendar.set(Calendar.YEAR, year);
    // DatePicker months are 0-based like Calendar.MONTH, so the value passes through unchanged.
    activity.calendar.set(Calendar.MONTH, month);
    activity.calendar.set(Calendar.DAY_OF_MONTH, day);
    activity.updateDate();
  }
}
