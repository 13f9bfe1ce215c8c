/*
 * Reacts to an order-status check after payment. A cancelled order gives a failure toast and a
 * paid order a success toast; any other status, or a non-zero response code, asks
 * MyRechargeActivity.getOrderStatus to query the same order again. A network failure only shows
 * the failure toast, and nothing happens once the activity is finishing.
 */
package com.cydedor.chat.setting;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.recharge.OrderStatus;

final class MyRechargeOrderStatusCallBack implements HttpCallBack {

  final MyRechargePayHandler handler;
  final int userId;
  final int payOrderId;

  MyRechargeOrderStatusCallBack(MyRechargePayHandler handler, int userId, int payOrderId) {
    this.userId = userId;
    this.handler = handler;
    this.payOrderId=payOrderId;
  }

  @Override
  public final void onFailure(Throwable e) {
    if (handler.activity.isFinishing()) {
      return;
    }

    handler.activity.showToast(handler.activity.getString(R.string.my_recharge) + handler.activity.getString(R.string.failed));
  }

  @Override
  public final void onResponse(BaseResult result) {
    if (handler.activity.isFinishing()) {
      return;
    }
    // Logs the userId captured when the payment result was handled, not a fresh account lookup.
    Logger.log("MyRechargeActivity","getOrderStatus "+userId+" result "+result);

    // Code 0 means data holds an OrderStatus; any other code is treated like a still-pending order
    // and queried again.
    if(result.code==0) {
      OrderStatus orderStatus = (OrderStatus) result.data;
      if (orderStatus.status == OrderStatus.statusCancelled) {
        handler.activity.showToast(handler.activity.getString(R.string.my_recharge) + handler.activity.getString(R.string.failed));

      } else if (orderStatus.status == OrderStatus.statusPaid) {
        handler.activity.showToast(handler.activity.getString(R.string.recharge_zhifu) + handler.activity.getString(R.string.succeed));
      } else{

        // A status that is neither cancelled nor paid leads to a new query for the same payOrderId
        // under the current account id.
        MyRechargeActivity.getOrderStatus(handler.activity, AccountManager.getInstance().currentAccountId, payOrderId);
      }
    }else{
      MyRechargeActivity.getOrderStatus(handler.activity, AccountManager.getInstance().currentAccountId, payOrderId);
    }
  }
}
