/*
 * Handles the server reply to accepting a friend request. On success it marks the request as added
 * in NewFriendManager, fetches the new friend's profile and posts two messages on EventBus. It
 * then passes the result on to the caller's HttpCallBack. A missing body becomes a failure, so the
 * caller gets exactly one of onResponse or onFailure per reply.
 */
package com.cydedor.chat.contact;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;

import de.greenrobot.event.EventBus;
import retrofit2.Callback;
import retrofit2.Response;

final class AgreeFriendCallback
        implements Callback<BaseResult<Void>>
{
    final NewFriendManager manager;
    final HttpCallBack callback;
    final int friendId;
    final NewFriendData request;

    AgreeFriendCallback(NewFriendManager manager, HttpCallBack callback, int friendId, NewFriendData request)
    {
        this.manager = manager;
        this.callback = callback;
        this.friendId = friendId;
        this.request = request;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        Logger.d("NewFriendManager", "verifyAddFriend onFailure =" + throwable);
        callback.onFailure(throwable);
    }

    @Override
    public void onResponse(Response<BaseResult<Void>> response)
    {
        // Retrofit's body() is null for an unsuccessful HTTP status or an empty body, and the else
        // branch below covers that case.
        BaseResult<Void> result = response.body();

        Logger.d("NewFriendManager", "verifyAddFriend onResponse =" + result);
        if (result != null)
        {
            if (result.code == 0)//success
            {
                //更新本地缓存
                manager.updateState(friendId, NewFriendState.STATE_ADDED);

                //获取好友资料
                manager.contactManager.fetchUserInfo(friendId);

                int userId = AccountManager.getInstance().currentAccountId;

                String content = request.mMessage;//这里默认采用申请方的消息

                // The text message carries the applicant's original request message and is flagged
                // mentioned and hidden before it is posted.
                MessageData message = MessageData.createText(friendId, userId, content);

                message.mentioned = true;
                message.hidden = true;
                message.status = 2;

                EventBus.getDefault().post(new MessageEvent(message, (byte) 0));

                //2. 發一條通知消息
                String text = AppContext.getString(R.string.say_hi);

                MessageData tipsMessage = MessageData.createMentionNotice(friendId, userId, text);

                EventBus.getDefault().post(new MessageEvent(tipsMessage, (byte) 0));
            }

            // Also called for non-zero codes, so the caller has to check result.code itself.
            callback.onResponse(result);//通知上层
        }
        else//结果为空
        {
            callback.onFailure(new Throwable("result is null"));

            Logger.e("NewFriendManager", "verifyAddFriend result = null");
        }
    }
}
