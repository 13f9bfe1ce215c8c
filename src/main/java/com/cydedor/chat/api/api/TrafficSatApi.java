package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.usage.UsageData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * TrafficSat API
 *
 */
public interface TrafficSatApi {

    // 增加流量记录
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("TrafficSat/AddTrafficSat/{userId}")
    Call<BaseResult<Object>> addTrafficSat(@Path("userId") int userId, @Body List<UsageData> data);

    // 获取流量记录
    @GET("TrafficSat/GetTrafficSatList/{userId}/{monthDt}")
    Call<BaseResult<UsageData>> getTrafficSatList(@Path("userId") int userId, @Path("monthDt") String monthDt);
}
