package com.cydedor.chat.discover.weather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * what 1 needs a list of WeatherDetailData in obj. what 2 needs an Integer passed to
 * requestWeatherDetails. Other what values are ignored.
 */
final class WeatherHandler extends Handler {
  final WeatherActivity activity;

  WeatherHandler(
      WeatherActivity activity,
      Looper looper
  ) {
    super(looper);
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch(msg.what) {
      case 1: {
        activity.showWeatherDetails(((ArrayList<WeatherDetailData>) msg.obj));
        activity.hideProgress();
        activity.mPullToFreshView.onRefreshComplete();
        break;
      }
      case 2: {
        activity.requestWeatherDetails(((Integer) msg.obj));
        activity.mPullToFreshView.onRefreshComplete();
        break;
      }
    }
  }
}
