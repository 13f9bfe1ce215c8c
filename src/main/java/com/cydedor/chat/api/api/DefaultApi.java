/*
 * Retrofit service whose single GET call returns the server time as an Integer inside BaseResult.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Default API
 *
 */
public interface DefaultApi {

    @GET("Default/GetServerTime")
    Call<BaseResult<Integer>> getServerTime();
}
