/*
 * Second step of a login for an account with no local record. After LoginCallback has saved the
 * new account id, this receives the fetched profile and builds the local record, and only then
 * reports the stored login result to the caller.
 */
package com.cydedor.chat.account;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GetUserInfoCallback implements HttpCallBack {

    final LoginCallback loginCallback;
    final BaseResult loginResponse;

    GetUserInfoCallback(LoginCallback loginCallback, BaseResult loginResponse) {
        this.loginCallback = loginCallback;
        this.loginResponse = loginResponse;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        loginCallback.callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(BaseResult response) {
        if (response != null && response.code == 0) {
            // The record keeps the login type, account, encoded password and the code sent at
            // login, so the next login finds it and sends the same code again. The server's
            // profile fields are then copied over it.
            UserInfoData userInfo = new UserInfoData(loginCallback.loginType, loginCallback.account, loginCallback.password, loginCallback.accountManager.currentAccountId, loginCallback.code);
            userInfo.copyFrom((UserInfoData) response.data);
            loginCallback.accountManager.userInfoDao.insertUser(userInfo);
            loginCallback.accountManager.currentUserInfo = userInfo;
            loginCallback.accountManager.userInfoList.add(userInfo);
            loginCallback.callback.onResponse(loginResponse);
            return;
        }
        // A null response or a non-zero code reports failure, although the account id that
        // LoginCallback saved stays set.
        loginCallback.callback.onFailure(new RuntimeException("Get user info failed"));
    }

}
