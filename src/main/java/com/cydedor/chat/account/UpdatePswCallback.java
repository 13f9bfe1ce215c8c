/*
 * Relays the reply to the password-update request to the caller. Transport errors pass through
 * unchanged and a null body becomes a failure. Any other body is forwarded whatever its code, so
 * checking success is left to the caller.
 */
package com.cydedor.chat.account;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;
import retrofit2.Callback;

public final class UpdatePswCallback implements Callback<BaseResult<Object>> {

    final AccountManager accountManager;
    final HttpCallBack callback;

    public UpdatePswCallback(AccountManager accountManager, HttpCallBack callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<Object>> response) {
        BaseResult<Object> result = response.body();
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("AccountManager", "updatePsw result = null");
        } else {
            callback.onResponse(result);
        }
    }

}
