/*
 * Retrofit service for user account calls: login, registration, profile lookup and update, phone
 * checks, PIN requests, password reset and change, account search and configuration flags. Each
 * method returns a Call wrapping BaseResult, so the caller chooses whether to execute it
 * synchronously or enqueue it. Path values such as type, password, PIN and the boolean flags are
 * written into the URL, while @Body values go through the Gson converter set up in RetrofitClient,
 * so a plain String body is sent as a JSON string literal with quotes.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.account.data.RegisterData;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户服务
 *
 */
public interface AccountApi {

    // 密码登录
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/Login/{type}/{password}/{clientCode}")
    Call<BaseResult<Integer>> login(@Path("type") int type, @Body String account,
                                            @Path("password") String password,
                                            @Path("clientCode") int clientCode);

    // 注册
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/Register")
    Call<BaseResult<Integer>> register(@Header("Accept-Language") String language, @Body RegisterData data);

    // Retrieve profile
    @GET("User/GetUserInfo/{userId}")
    Call<BaseResult<UserInfoData>>getUserInfo(@Path("userId") int userId);


    // 检查手机号是否已经被使用
    // Param: string phoneNumber
    @POST("User/PhoneNumExist")
    Call<BaseResult<Integer>> phoneNumExist(@Body String phoneNum);


    /**
     * Sends the phone number as the JSON body and the country code as a path segment, with the
     * Accept-Language header taken from the caller's language argument.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/GetPIN/{countryCode}")
    Call<BaseResult<Object>> getPIN(@Header("Accept-Language") String language, @Body String phoneNum, @Path("countryCode") int countryCode);


    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/ResetPassword/{type}/{newPsw}/{PIN}")
    Call<BaseResult<Object>> resetPassword(@Path("type") int type,@Body String account, @Path("newPsw") String newPsw, @Path("PIN") String PIN);


    /**
     * Sends the given string as the JSON body with the caller's Accept-Language header; the result
     * data stays an untyped Object.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/EMailResetPsw")
    Call<BaseResult<Object>> emailResetPsw(@Header("Accept-Language") String language, @Body String phoneNum);

    // 搜索好友
    @POST("User/SearchAccount")
    Call<BaseResult<List<UserInfoData>>> searchAccount(@Body String keyword);

    // 更新用户信息
    // Param: UserInfoData userInfo
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("User/UpdateUserInfo")
    Call<BaseResult<Object>> updateUserInfo(@Body UserInfoData userInfo);

    // 修改密码
    // Param: string oldPassword, string newPassword, int userId
    @POST("User/UpdatePsw/{userId}/{oldPsw}/{newPsw}")
    Call<BaseResult<Object>> updatePsw(@Path("userId") int userId, @Path("oldPsw") String oldPassword,
                                    @Path("newPsw") String newPassword);



    // 更新用户配置信息
    // Param:boolean isReceivePic,boolean isReceiveVoice,boolean isReceiveGroupMsg
    @POST("User/UpdateConfigureInfo/{userId}/{isReceivePic}/{isReceiveVoice}/{isReceiveGroupMsg}")
    Call<BaseResult<Object>> updateConfigureInfo(@Path("userId") int userId, @Path("isReceivePic") boolean isReceivePic,
                                              @Path("isReceiveVoice") boolean isReceiveVoice,
                                              @Path("isReceiveGroupMsg") boolean islistenstatus);
}
