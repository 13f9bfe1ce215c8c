package com.cydedor.chat.contact;

import android.util.Log;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the web reply for getUserInfo, caching the result and always calling the caller back.
 */
final class GetUserInfoCallback implements Callback<BaseResult<UserInfoData>> {
  final UserCacheManager manager;
  final HttpCallBack callBack;
  final int userId;

  GetUserInfoCallback(UserCacheManager manager, HttpCallBack callBack, int userId) {
    this.manager = manager;
    this.callBack = callBack;
    this.userId = userId;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    Log.d("CacheUsersManager", "getUserInfo onFailure =" + throwable);
    // The caller gets a generic message. The original throwable only goes to the log.
    callBack.onFailure(new Throwable("get result fail"));
  }

  @Override
  public final void onResponse(Response<BaseResult<UserInfoData>> response) {
    BaseResult<UserInfoData> body = response.body();
    // An empty body is reported as a failure, not a response.
    if (body == null) {
      callBack.onFailure(new Throwable("result is null"));
      Logger.error("CacheUsersManager", "getUserInfoFromWeb result = null");
      return;
    }

    if (body.code == 0) {
      int currentUserId = AccountManager.getInstance().currentAccountId;
      // Mirrors getUserInfo, which never reads the current account from the cache, so it is not
      // written there either.
      if (userId != currentUserId) {
        manager.saveUserInfo((UserInfoData) body.data);
      }
    }

    // Reached for any code. Callers must check code themselves.
    callBack.onResponse(body);
    Log.d("CacheUsersManager", "getUserInfo onResponse =" + body);
  }
}
