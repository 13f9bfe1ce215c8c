/*
 * Handles the reply to a delete-friend request. Failures and a null body go to the caller's
 * onFailure, and check data is synced from every non-null reply. Only code 0 removes the friend
 * locally through ContactManager.deleteFriend, and that happens before the caller gets the result.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

final class DeleteFriendRequestCallback implements Callback<BaseResult<List<CheckData>>> {
    final ContactManager manager;
    final HttpCallBack callBack;
    final int friendId;

    DeleteFriendRequestCallback(ContactManager contactManager, final HttpCallBack httpCallBack, final int friendId) {
        this.manager = contactManager;
        this.callBack = httpCallBack;
        this.friendId = friendId;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("ContactManager", "deleteFriend onFailure =" + throwable);
        callBack.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<List<CheckData>>> response) {
        BaseResult result = response.body();
        Logger.debug("ContactManager", "deleteFriend onResponse =" + result);
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.error("ContactManager", "deleteFriend result = null");
            return;
        }
        // 保存校验数据
        CheckManager.getInstance().syncCheckData((List) result.data);
        if (result.code == 0) {
            // Runs before callBack.onResponse, so the caller already sees the friend, conversation
            // and notification cleared.
            manager.deleteFriend(friendId);
        }
        callBack.onResponse(result);
    }
}
