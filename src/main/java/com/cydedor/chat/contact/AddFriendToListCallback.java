/*
 * Completes ContactManager.fetchUserInfo. When the profile lookup returns code 0, the user is
 * wrapped as a FriendData and passed to saveFriend, which inserts or updates it. Failures are
 * dropped without a report.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.common.log.Logger;

final class AddFriendToListCallback implements HttpCallBack {

  final ContactManager manager;

  AddFriendToListCallback(ContactManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onFailure(Throwable throwable) {}

  @Override
  public final void onResponse(BaseResult result) {
    if (result.code == 0) {
      Logger.debug("ContactManager", "将好友添加到好友列表");
      FriendData friendData = new FriendData((UserInfoData) result.data);
      manager.saveFriend(friendData);
    }
  }
}
