/*
 * Forwards debounced taps on the location control to WeatherActivity.onClickLoc; quick repeat taps
 * are dropped by DebouncingOnClickListener before doClick runs.
 */
package com.cydedor.chat.discover.weather;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocClickListener extends DebouncingOnClickListener {
  final WeatherActivity$$ViewBinder binder;
  final WeatherActivity activity;

  LocClickListener(
      WeatherActivity$$ViewBinder binder,
      WeatherActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickLoc();
  }
}
