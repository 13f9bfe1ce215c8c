/*
 * Reports the result of an order cancellation request from MyRechargeActivity as a toast. The
 * toast is the order-cancel label followed by the error, succeed or failed text, and a nonzero
 * result code also appends the ResponseStrings message for that code. Nothing is shown once the
 * activity is finishing.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class CancelOrderCallBack implements HttpCallBack {
    final MyRechargeActivity activity;

    CancelOrderCallBack(MyRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.showToast(this.activity.getString(R.string.order_cancel) + this.activity.getString(R.string.error));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (this.activity.isFinishing()) {
            return;
        }

        if (result.code == 0) {
            this.activity.showToast(this.activity.getString(R.string.order_cancel) + this.activity.getString(R.string.succeed));
        } else {
            this.activity.showToast(this.activity.getString(R.string.order_cancel) + this.activity.getString(R.string.failed) + ResponseStrings.getResponseText(result.code));
        }
    }
}
