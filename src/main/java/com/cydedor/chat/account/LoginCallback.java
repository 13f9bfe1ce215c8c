/*
 * Handles the server's reply to AccountManager.login. On code 0 it records the login in
 * AccountManager and AppSettings. If login found no local record for the account, it fetches the
 * profile through UserCacheManager and leaves the rest to GetUserInfoCallback; otherwise it
 * reports at once. Non-zero codes reach the caller with no state changed, and a null body becomes
 * a failure.
 */
package com.cydedor.chat.account;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.utils.AppSettings;

import retrofit2.Response;
import retrofit2.Callback;

final class LoginCallback implements Callback<BaseResult<Integer>> {

    final AccountManager accountManager;
    final HttpCallBack callback;
    /**
     * False when login found no stored record for this account; it decides whether a profile fetch
     * is chained.
     */
    final boolean accountExists;
    final int loginType;
    final String account;
    final String password;
    final int code;

    LoginCallback(AccountManager accountManager,
                  HttpCallBack callback,
                  boolean accountExists,
                  int loginType,
                  String account,
                  String password,
                  int code) {
        this.accountManager = accountManager;
        this.callback = callback;
        this.accountExists = accountExists;
        this.loginType = loginType;
        this.account = account;
        this.password = password;
        this.code = code;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("AccountManager", "login onFailure =" + throwable);
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<Integer>> response) {
        BaseResult<Integer> result = response.body();
        Logger.debug("AccountManager", "login onResponse =" + result);
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("AccountManager", "login result = null");
        } else {
            if (result.code == 0) {
                accountManager.loggedIn = true;
                accountManager.loginTime = System.currentTimeMillis();
                // result.data carries the account id from the server; it is saved so that
                // currentAccountId survives a restart.
                accountManager.currentAccountId = result.data;
                Logger.error("AccountManager", "login mCurAccountID = " + accountManager.currentAccountId);
                AppSettings.setAccountId(accountManager.currentAccountId);
                if (!accountExists) {
                    // Returns without calling the caller, because GetUserInfoCallback reports this
                    // same result, or a failure, after storing the profile. The fetch is forced so
                    // that cached data is not used.
                    UserCacheManager.getInstance().getUserInfo(accountManager.currentAccountId, true, new GetUserInfoCallback(this, result));
                    return;
                }
            }
            callback.onResponse(result);
        }
    }

}
