/*
 * Adapts a Retrofit callback for a list of WeatherDetailData to HttpCallBack: network failures and
 * bodies are passed on, and a missing body becomes a failure.
 */
package com.cydedor.chat.discover.weather;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import java.util.List;

import retrofit2.Response;

final class DetailCallback implements retrofit2.Callback<BaseResult<List<WeatherDetailData>>> {
  final WeatherRegionCache cache;
  final HttpCallBack callback;

  DetailCallback(
      WeatherRegionCache cache,
      HttpCallBack callback
  ) {
    this.cache = cache;
    this.callback = callback;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    callback.onFailure(throwable);
  }

  @Override
  public final void onResponse(Response<BaseResult<List<WeatherDetailData>>> response) {
    BaseResult<List<WeatherDetailData>> result = response.body();
    if (result != null) {
      // Any non-null body is forwarded whatever its code, so the receiver must check the code
      // itself.
      callback.onResponse(result);
    } else {
      // Retrofit leaves the body null for non-2xx responses, so those also end here.
      callback.onFailure(new Throwable("result is null"));
      Logger.logDebug("WeatherManager", "getWeatherDetailList result = null");
    }
  }
}
