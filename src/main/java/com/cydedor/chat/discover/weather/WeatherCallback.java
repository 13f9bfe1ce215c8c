/*
 * Applies a weather query result to WeatherActivity unless it is finishing: progress is hidden,
 * then either the returned details are processed and shown, or a toast is shown and the details
 * are cleared with null.
 */
package com.cydedor.chat.discover.weather;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import java.util.ArrayList;

final class WeatherCallback implements HttpCallBack {
  final WeatherActivity activity;

  WeatherCallback(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    if(!activity.isFinishing()) {
      activity.hideProgress();
      activity.showToast(activity.getString(R.string.query_weather_error));
      if (!activity.isFinishing()) {
        activity.showWeatherDetails(null);
      }
    }
  }

  @Override
  public final void onResponse(BaseResult result) {
    if(!activity.isFinishing()){
      activity.hideProgress();
      // Only code 0 takes the success path; data must then be an ArrayList of WeatherDetailData,
      // or the cast throws ClassCastException.
      if (result.code == 0) {
        ArrayList<WeatherDetailData> list = (ArrayList<WeatherDetailData>) result.data;
        activity.processWeatherDetails(list);
        if (!activity.isFinishing()) {
          activity.showWeatherDetails(list);
        }
      } else {
        activity.showToast(activity.getString(R.string.query_weather_fail));
        if (!activity.isFinishing()) {
          activity.showWeatherDetails(null);
        }
      }
    }
  }


}
