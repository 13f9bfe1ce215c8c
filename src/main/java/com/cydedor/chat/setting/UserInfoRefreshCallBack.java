/*
 * Applies a refreshed user record to MyFragment. On code 0 the data is stored through
 * AccountManager, the name fields are filled and the avatar is reloaded; other codes show an error
 * toast with that code's text. Failures are ignored, and nothing happens once the fragment is
 * detached.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class UserInfoRefreshCallBack implements HttpCallBack<UserInfoData> {

  final MyFragment fragment;

  final UserInfoData data;

  UserInfoRefreshCallBack(MyFragment fragment,
      UserInfoData data) {
    this.fragment = fragment;
    this.data = data;
  }

  @Override
  public final void onFailure(Throwable e) {
  }

  @Override
  public void onResponse(BaseResult<UserInfoData> result) {
    // isDetached covers only an explicit detach; the text views below are guarded again by
    // isAdded, while loadAvatar runs either way.
    if(fragment.isDetached()){
      return;
    }

    if (result.code == 0) {

      UserInfoData userData = result.data;
      AccountManager.getInstance().saveUserInfo(userData);

      if(fragment.isAdded()) {
        fragment.mNickName.setText(userData.nickName);

        // The id line is the hichat_id label, a colon and the user name; label "ID" and name "bob"
        // give "ID:bob".
        String userName = fragment.getString(R.string.hichat_id) + ":" + userData.userName;

        fragment.mUserName.setText(userName);
      }

      fragment.loadAvatar(userData);


    } else {
      fragment.showToast(fragment.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
    }
  }
}
