/*
 * Handles the server's check reply. On success it applies the CheckData list through CheckManager.
 * If the list has entries, it then starts a background CheckSyncTask and reports to the caller
 * only after that task ends. Null bodies, non-zero codes and transport errors go to the caller's
 * onFailure.
 */
package com.cydedor.chat.check;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.common.log.Logger;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

final class CheckCallback implements Callback<BaseResult<List<CheckData>>> {
    final CheckManager manager;
    /**
     * The caller's callback may be null, so every use of it is guarded.
     */
    final HttpCallBack callback;

    CheckCallback(CheckManager checkManager, HttpCallBack callback) {
        this.manager = checkManager;
        this.callback = callback;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Response<BaseResult<List<CheckData>>> response) {
        BaseResult<List<CheckData>> result = response.body();

        // A missing body counts as a failure and is logged.
        if (result == null) {
            if (this.callback != null) {
                this.callback.onFailure(new Throwable("result is null"));
            }
            Logger.error("CheckManager", "checkFriendAndGroup result = null");
            return;
        }

        if (result.code == 0) {
            this.manager.syncCheckData(result.data);

            CheckManager checkManager = this.manager;
            List<CheckData> checkDataList = result.data;
            HttpCallBack resultCallback = new CheckResultCallback(this, result);
            // With no entries there is nothing to fetch, so the caller hears back at once with the
            // server result.
            if (checkDataList == null || checkDataList.isEmpty()) {
                resultCallback.onResponse(null);
                return;
            }
            //在后台线程中阻塞拉取用户信息与群列表
            new Thread(new CheckSyncTask(checkManager, checkDataList, resultCallback)).start();
            return;
        }

        // A non-zero code reports a failure that carries no message or cause.
        if (this.callback != null) {
            this.callback.onFailure(new RuntimeException());
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Throwable t) {
        Logger.info("CheckManager", "checkFriendAndGroup onFailure =" + t);
        if (this.callback != null) {
            this.callback.onFailure(t);
        }
    }
}
