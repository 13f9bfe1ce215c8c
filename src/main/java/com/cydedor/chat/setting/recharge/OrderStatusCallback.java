/*
 * Passes the result of a Retrofit order-status request to the app's HttpCallBack. A response with
 * a body is logged and forwarded. A missing body or a transport failure is logged with the user
 * and order ids and reported through onFailure.
 */
package com.cydedor.chat.setting.recharge;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;

public final class OrderStatusCallback implements retrofit2.Callback<BaseResult<OrderStatus>> {
  final int userId;
  final int payOrderId;

  final OrderManager orderManager;
  final HttpCallBack callback;

  public OrderStatusCallback(final OrderManager orderManager, final HttpCallBack callback, int userId, int payOrderId) {
    this.orderManager = orderManager;
    this.callback = callback;
    this.userId = userId;
    this.payOrderId = payOrderId;
  }

  @Override public final void onResponse(Response<BaseResult<OrderStatus>> response) {
    // A null body, which Retrofit also returns for unsuccessful HTTP statuses, is treated as a
    // failure.
    BaseResult<OrderStatus> ret = response.body();

    if (ret == null) {
      callback.onFailure(new Throwable("result is null"));
      Logger.error("OrderManage", "getOrderStatus userId" + userId + ",payOrderId=" + payOrderId + ",result = null");
      return;
    }
    Logger.info("OrderManage", "getOrderStatus userId" + userId + ",payOrderId=" + payOrderId + ",ret=" + ret);
    // The whole BaseResult is forwarded; the OrderStatus inside it is not checked here, so the
    // caller must handle a null data part and compare the status codes.
    callback.onResponse(ret);
  }

  @Override public final void onFailure(Throwable t) {
    Logger.error("OrderManage", "getOrderStatus userId" + userId + ",payOrderId=" + payOrderId + ",onFailed " + t.getMessage());
    callback.onFailure(t);
  }
}
