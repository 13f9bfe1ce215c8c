/*
 * Bridges CheckSyncTask's completion back to the original caller. Success ignores its argument and
 * forwards the server result saved at construction. Failure forwards a new RuntimeException
 * without the cause.
 */
package com.cydedor.chat.check;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class CheckResultCallback implements HttpCallBack {
    final BaseResult result;
    final CheckCallback parent;

    CheckResultCallback(CheckCallback checkCallback, BaseResult response) {
        this.parent = checkCallback;
        this.result = response;
    }

    @Override // com.cydedor.chat.base.HttpCallBack
    public final void onResponse(BaseResult result) {
        // The caller's callback is read through the parent, so a null one means nothing is
        // reported.
        if (this.parent.callback != null) {
            this.parent.callback.onResponse(this.result);
        }
    }

    @Override // com.cydedor.chat.base.HttpCallBack
    public final void onFailure(Throwable t) {
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(new RuntimeException());
        }
    }
}
