/*
 * Retrofit service to cancel a payment order or read its status; both calls put the user id and
 * order id in the path, with the Java parameter orderId filling the payOrderId segment.
 */
package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.recharge.OrderStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderApi {

    // 取消支付订单
    // Param: int userId, int orderId
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("Order/CancelOrder/{userId}/{payOrderId}")
    Call<BaseResult<Object>> cancelOrder(@Path("userId") int userId, @Path("payOrderId") int orderId);

    // 获取充值订单状态
    // Param: int userId, int orderId
    @GET("Order/GetOrderStatus/{userId}/{payOrderId}")
    Call<BaseResult<OrderStatus>> getOrderStatus(@Path("userId") int userId, @Path("payOrderId") int orderId);
}
