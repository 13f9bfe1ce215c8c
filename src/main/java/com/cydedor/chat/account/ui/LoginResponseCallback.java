/*
 * Handles the reply to a login request for LoginActivity. A thrown failure or a non-zero result
 * code hides the progress indicator and shows a toast. A zero code records the account in
 * pendingAccount, saves the country code when loginType is 1, and starts the chat service through
 * MainApp. On that path the progress indicator is not hidden here.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.ResponseStrings;

final class LoginResponseCallback implements HttpCallBack {
    final LoginActivity activity;
    final String primaryAccount;
    final String secondaryAccount;

    LoginResponseCallback(LoginActivity loginActivity, String s, String s1) {
        activity = loginActivity;
        primaryAccount = s;
        secondaryAccount = s1;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Both callbacks do nothing once the activity is finishing, so a late reply does not touch
        // a closing screen.
        if (!activity.isFinishing()) {
            activity.hideProgress();
            activity.showToast(throwable.getMessage());
        }
    }

    @Override
    public final void onResponse(BaseResult baseresult) {
        if (!activity.isFinishing()) {
            // Any non-zero code counts as failure. The toast joins the login_fail text, a colon
            // and the text ResponseStrings gives for that code.
            if (baseresult.code != 0) {
                activity.hideProgress();
                LoginActivity loginactivity1 = activity;
                StringBuilder stringbuilder = new StringBuilder();
                loginactivity1.showToast(stringbuilder.append(activity.getString(R.string.login_fail)).append(":").append(ResponseStrings.getResponseText(baseresult.code)).toString());
            } else {
                LoginActivity loginactivity;
                String s;
                // loginType 1 picks the first account string passed to the constructor, and any
                // other type picks the second.
                if (activity.loginType == 1) {
                    loginactivity = activity;
                    s = primaryAccount;
                } else {
                    loginactivity = activity;
                    s = secondaryAccount;
                }
                loginactivity.pendingAccount = s;
                if (activity.loginType == 1) {
                    // substring(1) drops the first character of the prefix label, so the label
                    // must hold at least one character or this call throws.
                    AppSettings.setCountryCode(activity.mAccountPrefixTxt.getText().toString().substring(1));
                }
                ((MainApp)activity.getApplication()).initChatService();
            }
        }
    }
}
