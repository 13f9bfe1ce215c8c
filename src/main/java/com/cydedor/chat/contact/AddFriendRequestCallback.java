/*
 * Handles the server's reply to the add-friend request that ContactManager.addFriend enqueues.
 * Network failures and a null body are passed to the caller as failures. Any other reply first has
 * its check data saved. On code 0 the request is also recorded locally in the verifying state. The
 * friend and verification message given at construction fill that record, so the request list
 * shows the same values that were sent to the server.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

final class AddFriendRequestCallback implements Callback<BaseResult<List<CheckData>>> {
    final ContactManager manager;
    final HttpCallBack callBack;
    final FriendData friend;
    final String verifyMessage;

    AddFriendRequestCallback(ContactManager contactManager, HttpCallBack httpCallBack, FriendData friendData, String message) {
        this.manager = contactManager;
        this.callBack = httpCallBack;
        this.friend = friendData;
        this.verifyMessage = message;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("ContactManager", "addFriend onFailure =" + throwable);
        this.callBack.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<List<CheckData>>> response) {
        BaseResult result = response.body();
        Logger.debug("ContactManager", "addFriend onResponse =" + result);
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.error("ContactManager", "addFriend result = null");
            return;
        }
        // 保存校验数据
        CheckManager.getInstance().syncCheckData((List) result.data);
        if (result.code == 0) {
            // An existing request for this user is overwritten instead of a second one being
            // added. Adding the same user again therefore keeps a single entry, which now shows
            // STATE_VERIFY and the latest message.
            NewFriendData newFriendData = NewFriendManager.getInstance().findRequest(this.friend.userId);
            if (newFriendData != null) {
                newFriendData.mFriendId = this.friend.userId;
                newFriendData.mMessage = verifyMessage;
                newFriendData.mUserName = this.friend.nickName;
                newFriendData.mAvatarUrl = this.friend.thumbnailAvatarUrl;
                newFriendData.mState = NewFriendState.STATE_VERIFY;
                NewFriendManager.getInstance().updateRequest(newFriendData);
            } else {
                NewFriendData newFriend = new NewFriendData();
                newFriend.mFriendId = friend.userId;
                newFriend.mMessage = verifyMessage;
                newFriend.mUserName = friend.nickName;
                newFriend.mAvatarUrl = friend.thumbnailAvatarUrl;
                newFriend.mState = NewFriendState.STATE_VERIFY;
                NewFriendManager.getInstance().addRequest(newFriend);
            }
        }
        // The caller hears about every non-null reply whatever its code, so callers must check
        // result.code themselves.
        callBack.onResponse(result);

    }
}
