/*
 * Completes the phone reset request: unless the activity is finishing, both outcomes stop the pin
 * countdown and hide progress. On code 0 it stores the new encoded password on each cached user
 * whose phone (type 1) or email (type 2) equals the sent account, writes it through the user DAO,
 * shows a success toast and finishes; otherwise it shows the mapped error text.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.ResponseStrings;

final class ResetPswCallBack implements HttpCallBack {
    private final ResetPswActivity activity;

    private final String phone;

    private final String password;

    private final int resetType;

    ResetPswCallBack(ResetPswActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        // The mode is captured at construction, so toggling the screen's mode later does not
        // change which field is matched.
        this.resetType = activity.resetType;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        ResetPswActivity.stopPinCountdown(activity);
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.reset_psw_fail));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        ResetPswActivity.stopPinCountdown(activity);
        activity.hideProgress();
        if (result.code == 0) {
            // 更新当前用户密码
            AccountManager accountManager = AccountManager.getInstance();
            int type = resetType;
            String account = phone;
            String encodedPwd = PasswordEncoder.encode(password);
            Logger.d("AccountManager", "login type=" + type + ", account=" + account);
            // For types 1 and 2 the value is refreshed for each user, and a null phone or email
            // skips that user.
            String userAccount = "";
            for (UserInfoData data : accountManager.userInfoList) {
                if (type == 1) {
                    userAccount = data.getPhoneNum();
                } else if (type == 2) {
                    userAccount = data.getEmail();
                }
                if (userAccount != null && userAccount.equals(account) && userAccount.equals(account)) {
                    // The in-memory localTag and the stored row both get the same PasswordEncoder
                    // output, and the DAO update runs once for each matching cached user.
                    data.localTag = encodedPwd;
                    accountManager.userInfoDao.updatePwdByPhoneOrEmail(type, account, encodedPwd);
                }
            }

            activity.showToast(activity.getString(R.string.reset_psw_success));

            activity.finish();
        } else {
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
