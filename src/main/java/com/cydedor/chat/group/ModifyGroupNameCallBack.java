/*
 * Relays the server reply to renaming a group back to the caller and turns a null body into a
 * failure. It updates no local group data itself, so any local rename is left to the caller.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class ModifyGroupNameCallBack implements retrofit2.Callback<BaseResult<Void>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;

    ModifyGroupNameCallBack(GroupManager groupManager, HttpCallBack callBack) {
        this.groupManager = groupManager;
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "modifyGroupName onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<Void>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "modifyGroupName onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "modifyGroupName result = null");
            return;
        }

        // Forwarded whatever the code, leaving success checks to the caller.
        callBack.onResponse(result);
    }
}
