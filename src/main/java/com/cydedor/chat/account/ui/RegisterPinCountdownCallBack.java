/*
 * Handles the reply to a registration pin request: code 0 starts the countdown on the activity's
 * timerHandler, while a failed call or any other code stops the countdown and shows a toast.
 */
package com.cydedor.chat.account.ui;

import android.os.Message;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class RegisterPinCountdownCallBack implements HttpCallBack {
    private final RegisterActivity activity;

    RegisterPinCountdownCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        RegisterActivity.stopPinCountdown(activity);
        activity.showToast(activity.getString(R.string.get_pin_fail));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.code == 0) {
            // start a 120 second countdown
            Message.obtain(activity.timerHandler, 1, 120).sendToTarget();
        } else {
            RegisterActivity.stopPinCountdown(activity);
            // Nonzero codes are turned into text by ResponseStrings.getResponseText and appended
            // after the error label.
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
