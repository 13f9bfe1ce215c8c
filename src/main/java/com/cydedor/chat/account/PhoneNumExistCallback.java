/*
 * Relays the reply to a phone-number existence query. Network errors and a null body both end in
 * onFailure, and any other body reaches the caller unchanged.
 */
package com.cydedor.chat.account;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;
import retrofit2.Callback;

public final class PhoneNumExistCallback implements Callback<BaseResult<Integer>> {

    final AccountManager accountManager;
    final HttpCallBack callback;

    public PhoneNumExistCallback(AccountManager accountManager, HttpCallBack callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("AccountManager", "phoneNumExist onFailure =" + throwable);
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<Integer>> response) {
        BaseResult<Integer> result = response.body();
        Logger.debug("AccountManager", "phoneNumExist onResponse =" + result);
        if (result == null) {
            callback.onFailure(new Throwable("phoneNumExist result is null"));
            Logger.error("AccountManager", "phoneNumExist result = null");
        } else {
            // Neither the code nor the Integer data is read here; the caller decides what they
            // mean.
            callback.onResponse(result);
        }
    }

}
