/*
 * Handles the reply to the email password request: unless the activity is finishing, it hides
 * progress, then on code 0 shows a success toast and closes the screen. Otherwise it shows
 * retrieve_psw_fail for a failed call or the mapped error text for a nonzero code; no countdown is
 * touched, since the email mode uses no pin.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class RetrievePswCallBack implements HttpCallBack {
    private final ResetPswActivity activity;

    RetrievePswCallBack(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.retrieve_psw_fail));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        if (result.code == 0) {
            activity.showToast(activity.getString(R.string.retrieve_psw_success));

            activity.finish();
        } else {
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
