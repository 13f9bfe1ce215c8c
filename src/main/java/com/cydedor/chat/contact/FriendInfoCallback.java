/*
 * Completes NewFriendManager.saveRequest when the requesting user was not in the friend list. From
 * the profile fetched from the server, it builds a NewFriendData using the saved remark, id and
 * state plus the fetched avatar and nickname, and stores it. A non-zero code or a failure stores
 * nothing.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;

final class FriendInfoCallback implements HttpCallBack
{
    final NewFriendManager manager;
    final String remark;
    final int friendId;
    final NewFriendState state;

    FriendInfoCallback(NewFriendManager manager, String remark, int friendId, NewFriendState state)
    {
        this.manager = manager;
        this.remark = remark;
        this.friendId = friendId;
        this.state = state;
    }

    @Override
    public void onFailure(Throwable throwable)
    {

    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (result.code == 0)
        {
            UserInfoData data = (UserInfoData) result.data;

            NewFriendData newFriendData = new NewFriendData();

            newFriendData.mMessage = remark;
            newFriendData.mFriendId = friendId;
            newFriendData.mState = state;
            newFriendData.mAvatarUrl = data.thumbnailAvatarUrl;
            newFriendData.mUserName = data.nickName;

            // Looked up again at reply time, because another event may have added a request for
            // this id during the fetch; updateRequest then overwrites that entry instead of adding
            // a second one.
            NewFriendData existing = manager.findRequest(friendId);

            //保存
            if (existing != null)
            {
                manager.updateRequest(newFriendData);
            }
            else
            {
                manager.addRequest(newFriendData);
            }
        }
    }
}
