/*
 * Adapts the Retrofit callback for the feedback register call onto an HttpCallBack. Transport
 * errors are logged and forwarded. A response with no body becomes a failure, and any body is
 * forwarded as a success whatever its code.
 */
package com.cydedor.chat.setting.feedback;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;
import retrofit2.Callback;

final class FeedbackRegisterCallback implements Callback<BaseResult<Object>> {

    final FeedbackSender feedbackManager;
    final HttpCallBack callback;

    FeedbackRegisterCallback(FeedbackSender feedbackSender, HttpCallBack httpCallBack) {
        this.feedbackManager = feedbackSender;
        this.callback = httpCallBack;
    }

    @Override
    public final void onFailure(Throwable t) {
        Logger.log("FeedbackManager", "register onFailure =" + t);
        callback.onFailure(t);
    }

    @Override
    public final void onResponse(Response<BaseResult<Object>> response) {
        // Retrofit's body() is null for unsuccessful HTTP responses as well as empty ones, so both
        // reach onFailure here.
        final BaseResult<Object> result = response.body();
        if(result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.logError("FeedbackManager", "register result = null");
        } else {
            callback.onResponse(result);
        }
    }
}
