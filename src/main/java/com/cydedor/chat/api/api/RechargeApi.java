package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.recharge.RechargeProduct;
import com.cydedor.chat.setting.recharge.RechargeRecordData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 充值 API
 *
 */
public interface RechargeApi {

    // 获取充值记录
    // Return：List<RechargeRecordData>
    @GET("Recharge/GetRechargeRecordList/{userId}/{year}/{month}")
    Call<BaseResult<List<RechargeRecordData>>> getRechargeRecordList(@Path("userId") int userId, @Path("year") int year, @Path("month") int month);

    // 获得充值产品列表
    // return: List<RechargeProduct>
    @GET("Recharge/GetRechargeProductList")
    Call<BaseResult<List<RechargeProduct>>> getRechargeProductList();

    // 充值
    // Param: int userId, int rechargedUserId, int rechargeProductId, int rechargeMethod
    // Return: String
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("Recharge/Recharge/{userId}/{rechargedUserId}/{RechargeProductId}/{RechargeChannel}")
    Call<BaseResult<String>> recharge(@Path("userId") int userId, @Path("rechargedUserId") int rechargedUserId,
                                   @Path("RechargeProductId") int rechargeProductId, @Path("RechargeChannel") int rechargeMethod);
}
