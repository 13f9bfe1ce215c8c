/*
 * Serves as a profile-fetch listener. On code 0 it writes the returned UserInfoData into
 * currentUserInfo and the user table through saveUserInfo. Failures and null responses are
 * silently ignored.
 */
package com.cydedor.chat.account;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.HttpCallBack;

public final class UserInfoUpdateCallback implements HttpCallBack {

    final AccountManager accountManager;

    public UserInfoUpdateCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final void onResponse(com.cydedor.chat.api.response.BaseResult response) {
        if (response != null) {
            if (response.code == 0) {
                // The data must be a UserInfoData, and currentUserInfo must already be set, for
                // saveUserInfo to succeed.
                UserInfoData userInfo = (UserInfoData) response.data;
                accountManager.saveUserInfo(userInfo);
            }
        }
    }

}
