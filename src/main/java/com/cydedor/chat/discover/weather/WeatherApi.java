package com.cydedor.chat.discover.weather;

import com.cydedor.chat.api.response.BaseResult;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.g;

public interface WeatherApi {

    // 获取云气候区域列表
    @f(a = "Weather/GetWeatherList/{type}")
    g<BaseResult<List<WeatherData>>> getWeatherList(@s(a = "type") int type);

    // 获取云气候详情
    @f(a = "Weather/GetWeatherDetailList/{weatherId}")
    g<BaseResult<List<WeatherDetailData>>> getWeatherDetailList(@s(a = "weatherId") int weatherId);
}
