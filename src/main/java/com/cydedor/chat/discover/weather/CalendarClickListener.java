/*
 * Forwards debounced taps on the calendar control to WeatherActivity.onClickCalendar; quick repeat
 * taps are dropped by DebouncingOnClickListener before doClick runs.
 */
package com.cydedor.chat.discover.weather;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CalendarClickListener extends DebouncingOnClickListener {
  final WeatherActivity$$ViewBinder binder;
  final WeatherActivity activity;

  CalendarClickListener(
      WeatherActivity$$ViewBinder binder,
      WeatherActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickCalendar();
  }
}
