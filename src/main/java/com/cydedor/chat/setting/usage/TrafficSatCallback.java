/*
 * Adapts a Retrofit callback for a usage request to the app's HttpCallBack. Transport failures and
 * responses without a body both go to onFailure. Any parsed body is handed on whole through
 * onResponse, whatever its contents.
 */
package com.cydedor.chat.setting.usage;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;

final class TrafficSatCallback implements retrofit2.Callback<BaseResult<UsageData>> {

    final UsageManager manager;
    final HttpCallBack callback;

    TrafficSatCallback(UsageManager manager, HttpCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public final void onResponse(Response<BaseResult<UsageData>> response) {
        BaseResult<UsageData> result = response.body();
        // A missing body is reported as a failure, so callback.onResponse never receives null.
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.error("UsageManager", "getTrafficSatList result = null");
            return;
        }
        callback.onResponse(result);
    }
}
