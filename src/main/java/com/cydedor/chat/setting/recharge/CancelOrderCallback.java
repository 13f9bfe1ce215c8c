/*
 * Passes the result of a Retrofit cancel-order request to the app's HttpCallBack. A response with
 * a body is logged and forwarded to onResponse. A missing body or a transport failure is logged
 * with the user and order ids and reported through onFailure.
 */
package com.cydedor.chat.setting.recharge;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;

public final class CancelOrderCallback implements retrofit2.Callback<BaseResult<Object>> {
  final int userId;
  final int payOrderId;

  final OrderManager orderManager;
  final HttpCallBack callback;

  public CancelOrderCallback(final OrderManager orderManager, final HttpCallBack callback, int userId, int payOrderId) {
    this.orderManager = orderManager;
    this.callback = callback;
    this.userId = userId;
    this.payOrderId = payOrderId;
  }

  @Override public final void onResponse(Response<BaseResult<Object>> response) {
    // Retrofit returns a null body for responses that are not successful, so an HTTP error status
    // also ends up in the null branch below.
    BaseResult<Object> ret = response.body();

    if (ret == null) {
      // The caller is told of the failure before the log line is written; the return keeps
      // onResponse from also firing.
      callback.onFailure(new Throwable("result is null"));
      Logger.error("OrderManage", "cancelOrder userId" + userId + ",payOrderId=" + payOrderId + " result = null");
      return;
    }
    Logger.info("OrderManage", "cancelOrder userId" + userId + ",payOrderId=" + payOrderId + ",ret=" + ret);
    callback.onResponse(ret);
  }

  @Override public final void onFailure(Throwable t) {
    // t.getMessage() may be null, in which case the log shows the text null.
    Logger.error("OrderManage", "cancelOrder userId" + userId + ",payOrderId=" + payOrderId + ",onFailed " + t.getMessage());
    callback.onFailure(t);
  }
}
