/*
 * Handles the reply to a user package fetch. Codes 0 and 1 count as success: the package is stored
 * in the shared MyPackageManager cache under the requested user id and the result is forwarded. A
 * missing body or any other code is turned into a failure.
 */
package com.cydedor.chat.setting.mypackage;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import retrofit2.Response;
import retrofit2.Callback;

final class GetUserPackageCallback implements Callback<BaseResult<UserPackageData>> {
    final MyPackageManager manager;
    final HttpCallBack callback;
    final int userId;

    GetUserPackageCallback(MyPackageManager myPackageManager, HttpCallBack httpCallBack, int i) {
        manager = myPackageManager;
        callback = httpCallBack;
        userId = i;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.print("getUserPackage fail");
        callback.onFailure(new Throwable("getUserPackage fail"));
    }

    @Override
    public final void onResponse(Response<BaseResult<UserPackageData>> response) {
        BaseResult<UserPackageData> result = response.body();
        if (result == null) {
            Logger.print("getUserPackage null");
            callback.onFailure(new Throwable("getUserPackage null"));
        } else if (result.code == 0 || result.code == 1) {
            // The cache is filled before the callback runs, so a getUserPackage call made from
            // inside onResponse can already be answered from the cache.
            manager.cache.put(Integer.valueOf(userId), result.data);
            callback.onResponse(result);
        } else {
            Logger.print((new StringBuilder("getUserPackage code = ")).append(result.code).toString());
            callback.onFailure(new Throwable("getUserPackage code != ok"));
        }
    }
}
