/*
 * Declares the two package endpoints as Retrofit calls. Every argument is an int substituted into
 * the URL path, so modifyPackage sends no request body.
 */
package com.cydedor.chat.setting.mypackage;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface MyPackageApi {

    @GET("Package/GetUserPackage/{userId}")
    Call<BaseResult<UserPackageData>> getUserPackage(@Path("userId") int userId);

    /**
     * A POST that carries only path parameters; the data in its reply is left untyped.
     */
    @POST("Package/ModifyPackage/{userId}/{packageType}/{productId}")
    Call<BaseResult<Object>> modifyPackage(@Path("userId") int userId,
                                                    @Path("packageType") int packageType,
                                                    @Path("productId") int productId);

}
