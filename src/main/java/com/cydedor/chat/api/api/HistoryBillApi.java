package com.cydedor.chat.api.api;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.balance.BillHistoryData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 历史账单
 *
 */
public interface HistoryBillApi {

    // 获取账单历史数据
    @GET("Bill/GetHistoryBill/{userId}/{year}/{month}")
    Call<BaseResult<BillHistoryData>> getBillHistoryData(@Path("userId") int userId, @Path("year") int year , @Path("month") int month);
}
