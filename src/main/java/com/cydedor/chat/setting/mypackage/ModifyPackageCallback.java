/*
 * Handles the reply to a package change request. Codes 0 and 11 are forwarded as success. A
 * transport error, a missing body or any other code reaches the caller as a failure carrying a
 * fixed message.
 */
package com.cydedor.chat.setting.mypackage;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;
import retrofit2.Callback;

/**
 * The MyPackageManager cache is left alone, so getUserPackage without flag may still return the
 * package from before the change.
 */
public final class ModifyPackageCallback implements Callback<BaseResult<Object>> {


    final MyPackageManager manager;
    final HttpCallBack callback;

    public ModifyPackageCallback(MyPackageManager manager, HttpCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable t) {
        Logger.print("modifyPackage fail");
        callback.onFailure(new Throwable("modifyPackage fail"));
    }

    @Override
    public final void onResponse(Response<BaseResult<Object>> response) {
        final BaseResult<Object> result = response.body();

        // The early return keeps the code check below from dereferencing a null result.
        if (result == null) {
            Logger.print("modifyPackage null");
            callback.onFailure(new Throwable("modifyPackage null"));
            return;
        }

        // Only these two codes pass; any other value is logged with its number before the failure
        // is reported.
        if (result.code == 11 || result.code == 0) {
            callback.onResponse(result);
        } else {
            Logger.print("modifyPackage code = " + result.code);
            callback.onFailure(new Throwable("modifyPackage code != ok"));
        }
    }
}
