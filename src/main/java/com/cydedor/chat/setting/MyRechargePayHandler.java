/*
 * Handles a payment result posted as message 1, whose obj is the result map. A resultStatus of
 * "9000" takes the order id from the result string and queries the order status asynchronously,
 * with MyRechargeOrderStatusCallBack wrapped in OrderStatusCallback to receive the answer. Any
 * other status shows a failure toast and, when the activity holds a non-empty pendingMessage,
 * still checks the order whose id is parsed from it. Other message codes are ignored.
 */
package com.cydedor.chat.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.api.OrderApi;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.setting.recharge.AlipayResult;
import com.cydedor.chat.setting.recharge.OrderManager;
import com.cydedor.chat.setting.recharge.OrderStatusCallback;
import com.cydedor.chat.utils.PayResultParser;

import java.util.Map;

final class MyRechargePayHandler extends Handler {

  final MyRechargeActivity activity;

  MyRechargePayHandler(MyRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        // msg.obj must be a Map<String, String>; the cast is unchecked.
        AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);


        String res = alipayResult.result;
        String resultStatus = alipayResult.resultStatus;

        Logger.log("MyRechargeActivity", "aliPay payResult=" + alipayResult);
        Logger.log("MyRechargeActivity", "aliPay resultStatus=" + resultStatus);

        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {

          // On success the order id comes from the result string of the payment response itself.
          int payOrderId = PayResultParser.getOrderIdFromResponse(res);

          int userId = AccountManager.getInstance().currentAccountId;

          OrderManager orderManager = OrderManager.getInstance();
          // The callback captures this handler, so it can reach the activity and skip work once it
          // is finishing.
          MyRechargeOrderStatusCallBack callBack = new MyRechargeOrderStatusCallBack(this,userId,payOrderId);


          Logger.log("OrderManage", "getOrderStatus userId" + userId + ",payOrderId=" + payOrderId);
          // enqueue sends the request asynchronously; OrderStatusCallback receives the order
          // manager, the callback and both ids.
          RetrofitClient.getInstance().create(OrderApi.class).getOrderStatus(userId, payOrderId)
              .enqueue(new OrderStatusCallback(orderManager, callBack, userId, payOrderId));

        } else {
          // 判断resultStatus 为非“9000”则代表可能支付失败


          activity.showToast(activity.getString(R.string.my_recharge) + activity.getString(R.string.failed));

          // An empty or null pendingMessage ends handling after the toast; otherwise the order is
          // checked through the activity's static getOrderStatus.
          if (!org.apache.commons.lang.StringUtils.isEmpty(activity.pendingMessage)) {

            // This path parses the biz_content of pendingMessage, not the payment result string.
            int payOrderId = PayResultParser.getOrderIdFromUrl(activity.pendingMessage);
            int userId = AccountManager.getInstance().currentAccountId;

            MyRechargeActivity.getOrderStatus(activity, userId, payOrderId);
          }
        }
        break;
      }
      default:
        break;
    }
  }
}
