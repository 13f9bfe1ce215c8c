/*
 * Adapts the Retrofit callback of the bulletin request to an HttpCallBack and logs each outcome. A
 * null body becomes onFailure; any other body is forwarded whatever its code, leaving the caller
 * to check it. The HttpCallBack is called without a null check, so it must not be null.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class ModifyBulletinRequestCallback implements retrofit2.Callback<BaseResult<Void>> {
    final GroupManager manager;
    final HttpCallBack callback;

    ModifyBulletinRequestCallback(GroupManager groupManager, HttpCallBack httpCallBack) {
        manager = groupManager;
        callback = httpCallBack;
    }

    @Override
    public final void onFailure(Throwable e) {
        Logger.debug("GroupManager", "modifyGroupBulletin onFailure =" + e);
        callback.onFailure(e);
    }

    @Override
    public final void onResponse(retrofit2.Response<BaseResult<Void>> response) {
        BaseResult<Void> result = response.body();
        Logger.debug("GroupManager", "modifyGroupBulletin onResponse =" + result);
        // Retrofit gives a null body for unsuccessful HTTP responses, so these end here as
        // failures.
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "modifyGroupBulletin result = null");
            return;
        }
        callback.onResponse(result);
    }
}
