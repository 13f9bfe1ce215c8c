/*
 * Handles the result of a user-info refresh started from the fragment's pull-to-refresh view. On
 * success it stores the new record through AccountManager and reloads the avatar only when the
 * cached thumbnail URL was unknown or has changed; an error code shows a toast with that code's
 * text. Either callback stops the refresh spinner if one is running. Both return early when the
 * fragment is no longer added, so no view or string resource is touched after it leaves its
 * activity.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class MyFragmentRefreshCallBack implements HttpCallBack<UserInfoData> {

  final MyFragment fragment;
  final int userId;

  MyFragmentRefreshCallBack(MyFragment fragment, int userId) {
    this.fragment = fragment;
    this.userId=userId;
  }

  @Override
  public final void onFailure(Throwable e) {
    if(!fragment.isAdded()){
      return ;
    }
    // A failure only reports and ends the spinner; cached user data is left as it was.
    fragment.showToast(fragment.getString(R.string.failed));
    if (fragment.mPullToFreshView.isRefreshing()) {
      fragment.mPullToFreshView.onRefreshComplete();
    }
  }

  @Override
  public final void onResponse(BaseResult<UserInfoData> result) {
      if(!fragment.isAdded()){
          return ;
      }
    if (result != null&&result.code == 0) {

      UserInfoData userData = result.data;

      // Read before saveUserInfo so the comparison below sees the thumbnail URL cached before this
      // response was stored.
      String getThumbnailAvatarUrl = AccountManager.getInstance().currentUserInfo.thumbnailAvatarUrl;

      AccountManager.getInstance().saveUserInfo(userData);
      // With no previous thumbnail the name fields are filled as well; otherwise only a changed
      // thumbnail triggers an avatar reload. Example: old null gives text set and avatar loaded;
      // old "a" and new "a" changes nothing on screen.
      if (getThumbnailAvatarUrl == null) {
        // The cached avatar is dropped in memory and through updateUserInfoField with null, and
        // only when one is set, so an already empty value causes no store write.
        if(AccountManager.getInstance().currentUserInfo.avatar!=null){
          AccountManager.getInstance().currentUserInfo.avatar=null;
          AccountManager.getInstance().updateUserInfoField(userId,null);
        }

        fragment.mNickName.setText(userData.nickName);
        fragment.mUserName.setText(userData.userName);
        fragment.loadAvatar(userData);
      } else if (!getThumbnailAvatarUrl.equals(userData.thumbnailAvatarUrl)) {

        if(AccountManager.getInstance().currentUserInfo.avatar!=null){
          AccountManager.getInstance().currentUserInfo.avatar=null;
          AccountManager.getInstance().updateUserInfoField(userId, null);
        }

        fragment.loadAvatar(userData);
      }

    } else {
      fragment.showToast(fragment.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
    }
    // Reached for both success and error codes, but the spinner is stopped only while it is
    // refreshing.
    if (fragment.mPullToFreshView.isRefreshing()) {
      fragment.mPullToFreshView.onRefreshComplete();
    }
  }
}
