/*
 * Retrofit service with one call that posts a FeedbackRequest, serialized to JSON by Gson, and
 * returns a BaseResult with untyped data.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.feedback.FeedbackRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedbackApi {

    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("Feedback/AddFeedback")
    Call<BaseResult<Object>> addFeedback(@Body FeedbackRequest request);

}
