/*
 * Retrofit endpoints of the weather service. The int argument fills the path, so
 * getWeatherDetailList(12) requests Weather/GetWeatherDetailList/12 under the client's base URL.
 */
package com.cydedor.chat.discover.weather;

import com.cydedor.chat.api.response.BaseResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Call;

public interface WeatherApi {

    // 获取云气候区域列表
    @GET("Weather/GetWeatherList/{type}")
    Call<BaseResult<List<WeatherData>>> getWeatherList(@Path("type") int type);

    // 获取云气候详情
    @GET("Weather/GetWeatherDetailList/{weatherId}")
    Call<BaseResult<List<WeatherDetailData>>> getWeatherDetailList(@Path("weatherId") int weatherId);
}
