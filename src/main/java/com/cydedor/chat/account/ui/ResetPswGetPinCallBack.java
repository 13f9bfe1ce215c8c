/*
 * Handles the reply to ResetPswActivity.requestPin. A finishing activity is left alone; a failed
 * call or nonzero code stops the countdown and shows a toast, while code 0 either starts the
 * countdown or, when Constants.usePin is false, fills in the pin field.
 */
package com.cydedor.chat.account.ui;

import android.os.Message;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class ResetPswGetPinCallBack implements HttpCallBack {
    private final ResetPswActivity activity;

    ResetPswGetPinCallBack(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        ResetPswActivity.stopPinCountdown(activity);
        activity.showToast(activity.getString(R.string.get_pin_fail));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.code == 0) {
            if (Constants.usePin) {
                // The first tick carries 120; PinCountdownHandler shows it and counts down by one
                // each second until 0 resets the button.
                Message.obtain(activity.pinHandler, 1, 120).sendToTarget();
            } else {
                // no pin countdown: fill in a fixed pin
                if (!activity.isFinishing()) {
                    activity.mPinEdit.setText("123456");
                }
            }
        } else {
            ResetPswActivity.stopPinCountdown(activity);
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
