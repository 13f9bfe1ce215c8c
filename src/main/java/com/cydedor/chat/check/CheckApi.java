/*
 * Declares the Retrofit endpoint that posts a user id plus friend and group check codes and
 * returns the CheckData list describing what the client should sync.
 */
package com.cydedor.chat.check;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.check.data.CheckData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CheckApi {

    /**
     * All three values travel as path segments, so this POST has no body, and Retrofit URL-encodes
     * each one.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("Check/CheckFriendAndGroup/{userId}/{friendCheckCode}/{groupCheckCode}")
    Call<BaseResult<List<CheckData>>> checkFriendAndGroup(@Path("userId") int userId,
                                                          @Path("friendCheckCode") String friendCheckCode,
                                                          @Path("groupCheckCode") String groupCheckCode);
}
