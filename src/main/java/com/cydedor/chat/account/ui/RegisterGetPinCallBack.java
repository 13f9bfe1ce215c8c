/*
 * Handles the server reply to a registration pin request from RegisterActivity. Both the failure
 * and response paths return at once if the activity is finishing, so a closing screen is not
 * touched.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class RegisterGetPinCallBack implements HttpCallBack {
    private final RegisterActivity activity;

    private final String phone;

    private final int type;

    RegisterGetPinCallBack(RegisterActivity activity, String phone, int type) {
        this.activity = activity;
        this.phone = phone;
        this.type = type;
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
        // Code 1 calls RegisterActivity.requestPin with the stored phone and type; code 0 and
        // every other code stop the countdown, with a response_5 toast for 0 and get_pin_fail for
        // the rest.
        switch (result.code) {
            case 1:
                RegisterActivity.requestPin(activity, phone, type);
                break;
            case 0:
                RegisterActivity.stopPinCountdown(activity);
                activity.showToast(activity.getString(R.string.response_5));
                break;
            default:
                RegisterActivity.stopPinCountdown(activity);
                activity.showToast(activity.getString(R.string.get_pin_fail));
        }
    }
}
