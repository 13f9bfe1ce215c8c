/*
 * Handles the reply to an account search. On code 0 every returned user is saved into
 * UserCacheManager before the caller gets the result. Failures and a null body go to onFailure.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

final class SearchAccountCallback implements Callback<BaseResult<List<UserInfoData>>> {
  final ContactManager manager;
  final HttpCallBack callBack;

  SearchAccountCallback(ContactManager manager, HttpCallBack callBack) {
    this.manager = manager;
    this.callBack = callBack;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    Logger.debug("ContactManager", "searchAccount onFailure =" + throwable);
    callBack.onFailure(throwable);
  }

  @Override
  public final void onResponse(Response<BaseResult<List<UserInfoData>>> response) {
    BaseResult<List<UserInfoData>> normalResult = response.body();
    Logger.debug("ContactManager", "searchAccount onResponse =" + normalResult);
    if (normalResult == null) {
      callBack.onFailure(new Throwable("result is null"));
      Logger.error("ContactManager", "searchAccount result = null");
      return;
    }
    if (normalResult.code == 0) {
      // 缓存搜索到的用户信息
      for (UserInfoData userInfo : (List<UserInfoData>) normalResult.data) {
        // saveUserInfo also syncs each user into the friend list, the requests and the group
        // members, so a search can refresh an existing friend's profile. It posts refresh events
        // on every call, so n results post them n times.
        UserCacheManager.getInstance().saveUserInfo(userInfo);
      }
    }
    callBack.onResponse(normalResult);
  }
}
