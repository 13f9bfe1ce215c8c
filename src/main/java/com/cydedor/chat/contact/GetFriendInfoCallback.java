/*
 * Handles the reply to a single friend lookup. On code 0 it saves the friend through
 * ContactManager.saveFriend and copies the profile into UserCacheManager. It then marks this
 * user's request STATE_ADDED and posts a friends-changed event. callBack may be null, and each use
 * of it is guarded.
 */
package com.cydedor.chat.contact;

import android.util.Log;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

final class GetFriendInfoCallback implements Callback<BaseResult<FriendData>> {
  final ContactManager manager;
  final HttpCallBack callBack;
  final int friendId;

  GetFriendInfoCallback(ContactManager manager, HttpCallBack callBack, int friendId) {
    this.manager = manager;
    this.callBack = callBack;
    this.friendId = friendId;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    Logger.debug("ContactManager", "getSingleFriendInfo onFailure =" + throwable);
    if (callBack != null) {
      callBack.onFailure(throwable);
    }
  }

  @Override
  public final void onResponse(Response<BaseResult<FriendData>> response) {
    BaseResult<FriendData> result = response.body();
    Logger.debug("ContactManager", "getSingleFriendInfo onResponse =" + result);
    if (result == null) {
      if (callBack != null) {
        callBack.onFailure(new Throwable("result is null"));
      }

      Logger.error("ContactManager", "getSingleFriendInfo result = null");
      return;
    }
    int code = result.code;
    if (code == 0) {
      FriendData friendData = (FriendData) result.data;

      // 保存好友信息
      manager.saveFriend(friendData);

      // 同步用户信息
      UserCacheManager cacheManager = UserCacheManager.getInstance();

      Log.d("CacheUsersManager", "  存储 FriendData id=" + friendData.userId);
      // The cached object is reused when present, so other holders of it see the new fields;
      // otherwise a fresh one is built. The friend's avatarUrl goes into fullAvatarUrl.
      UserInfoData user = cacheManager.findUser(friendData.userId);

      if (user == null) {
        user = new UserInfoData();
      }

      user.id = friendData.userId;
      user.userName = friendData.userName;
      user.phoneNum = friendData.getPhoneNum();
      user.email = friendData.getEmail();
      user.nickName = friendData.nickName;
      user.sex = friendData.sex;
      user.signature = friendData.signature;
      user.countryId = friendData.countryId;
      user.provinceId = friendData.provinceId;
      user.cityId = friendData.cityId;
      user.thumbnailAvatarUrl = friendData.thumbnailAvatarUrl;
      user.fullAvatarUrl = friendData.avatarUrl;

      // saveUserInfo pushes the profile back through syncFriendInfo into the friend list, the
      // requests and the group members, so the friend is updated a second time here.
      cacheManager.saveUserInfo(user);

      // Uses the id given at construction, not friendData.userId.
      NewFriendManager.getInstance().updateState(friendId, NewFriendState.STATE_ADDED);
      ContactManager.notifyFriendsChanged();
    }

    // Reached for every non-null reply whatever its code.
    if (callBack != null) {
      callBack.onResponse(result);
    }
  }
}
