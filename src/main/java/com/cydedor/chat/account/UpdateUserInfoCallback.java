package com.cydedor.chat.account;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.av;
import retrofit2.j;

/**
 * Forwards the user-info update result to the caller. A null result becomes a failure instead of a
 * response.
 */
final class UpdateUserInfoCallback implements j<BaseResult<Object>> {

    final AccountManager accountManager;
    final HttpCallBack callback;

    UpdateUserInfoCallback(AccountManager accountManager, HttpCallBack callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public final void a(Throwable throwable) {
        callback.onFailure(throwable);
    }

    @Override
    public final void a(av<BaseResult<Object>> response) {
        BaseResult<Object> result = response.a;
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("AccountManager", "updateUserInfo result = null");
        } else {
            callback.onResponse(result);
        }
    }

}
