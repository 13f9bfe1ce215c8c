/*
 * Relays the server reply to removing a group member back to the caller and turns a null body into
 * a failure. Unlike the add path, it changes no local group data itself.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class DeleteMemberCallBack implements retrofit2.Callback<BaseResult<Void>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;

    DeleteMemberCallBack(GroupManager groupManager, HttpCallBack callBack) {
        this.groupManager = groupManager;
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "deleteMember onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<Void>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "deleteMember onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "deleteMember result = null");
            return;
        }

        // Nonzero codes are forwarded as responses too, so the caller decides what a failed
        // removal means.
        callBack.onResponse(result);
    }
}
