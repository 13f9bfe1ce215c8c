/*
 * Turns the server's reply to an Alipay order request into a payment for MyRechargeActivity. When
 * the code is 0, it stores the returned order string on the activity and starts a new thread
 * running AlipayPayRunnable, which pays it through Alipay and posts the result map to the
 * activity's handler. Any other code, or a transport failure, shows a toast instead. Every path
 * that passes the finishing check re-enables the recharge button.
 */
package com.cydedor.chat.setting;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class AlipayOrderCallBack implements HttpCallBack {
    final MyRechargeActivity activity;

    AlipayOrderCallBack(MyRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.showToast(this.activity.getString(R.string.order_information_error));
        this.activity.mRechargeBtn.setEnabled(true);
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (this.activity.isFinishing()) {
            return;
        }

        if (result.code == 0) {
            // The order string is kept on the activity because AlipayPayRunnable reads it from
            // there on its own thread.
            this.activity.pendingMessage = (String) result.data;
            Logger.log("MyRechargeActivity", "alipay " + this.activity.pendingMessage);
            AlipayPayRunnable alipayPayRunnable = new AlipayPayRunnable(this);
            (new Thread(alipayPayRunnable)).start();
        } else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }

        this.activity.mRechargeBtn.setEnabled(true);
    }
}
