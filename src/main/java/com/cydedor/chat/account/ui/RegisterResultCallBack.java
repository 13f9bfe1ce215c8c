/*
 * Completes a registration request for RegisterActivity: unless the activity is finishing, either
 * outcome stops the pin countdown and hides progress. On code 0 it reports success, returns the
 * entered account to the caller as RESULT_OK with extra key_data, and finishes.
 */
package com.cydedor.chat.account.ui;

import android.app.Activity;
import android.content.Intent;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.ResponseStrings;

final class RegisterResultCallBack implements HttpCallBack {
    private final RegisterActivity activity;

    RegisterResultCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        RegisterActivity.stopPinCountdown(activity);
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.register_fail));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        RegisterActivity.stopPinCountdown(activity);
        activity.hideProgress();
        if (result.code == 0) {

            if (activity.registerType == 1) {
                // Only type 1 saves a country code, with the first character of the prefix text
                // dropped, so a prefix of "+86" is saved as "86".
                AppSettings.setCountryCode(activity.mAccountPrefixTxt.getText().toString().substring(1));
            }
            activity.showToast(activity.getString(R.string.register_success));

            Intent data = new Intent();
            data.putExtra("key_data", activity.mAccountEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, data);

            activity.finish();
        } else {
            // Any nonzero code leaves the activity open and only shows the error label with the
            // mapped response text.
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
