/*
 * HTTP callback that holds one message and posts it as a MessageEvent on the default EventBus once
 * a reply with code 0 carries non-null FriendData; other codes, null data and failures drop the
 * message silently.
 */
package com.cydedor.chat.message.mqtt;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.message.data.MessageData;

import de.greenrobot.event.EventBus;

final class FriendCheckCallback implements HttpCallBack {
  final MessageData message;
  final MessageManager manager;

  FriendCheckCallback(MessageManager manager, MessageData message) {
    this.manager = manager;
    this.message = message;
  }

  @Override
  public final void onResponse(BaseResult result) {
    if(result.code == 0) {
      FriendData friend;
      if((friend = (FriendData)result.data) != null) {
        EventBus.getDefault().post(new MessageEvent(this.message));
      }
    }

  }

  @Override
  public final void onFailure(Throwable e) {
  }
}
