/*
 * Retrofit service with one GET call that fetches a user's bill and balance by user id in the
 * path.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.balance.BillAndBalance;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 账单服务
 *
 */
public interface BillApi {
    @GET("Bill/GetBillAndBalance/{userId}")
    Call<BaseResult<BillAndBalance>> getBillAndBalance(@Path("userId") int userId);
}
