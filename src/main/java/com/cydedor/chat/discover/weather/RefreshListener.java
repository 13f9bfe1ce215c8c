/*
 * Reloads the weather when the list is pulled to refresh, reading activity.weatherId at that
 * moment so the current selection is used.
 */
package com.cydedor.chat.discover.weather;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
  final WeatherActivity activity;

  RefreshListener(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView) {
    activity.loadWeather(activity.weatherId);
  }
}
