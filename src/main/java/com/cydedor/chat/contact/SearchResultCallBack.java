package com.cydedor.chat.contact;

import android.content.Context;
import com.cydedor.chat.widget.AvatarImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.SearchContactItemView;

import java.util.List;

/**
 * Fills the activity's result container from a user search. Both paths do nothing once the
 * activity is finishing, so no views are touched on a closing screen.
 */
final class SearchResultCallBack implements HttpCallBack {
  final AddFriendsPreActivity activity;

  SearchResultCallBack(AddFriendsPreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Throwable throwable) {
    if (activity.isFinishing()) {
      return;
    } else {
      // A failure shows no message and only removes the progress indicator.
      activity.hideProgress();
    }
  }

  @Override
  public final void onResponse(BaseResult result) {
    if (activity.isFinishing()) {
      return;
    }

    if (result.code == 0) {
      int currentUserId = AccountManager.getInstance().currentAccountId;
      List<UserInfoData> listData = (List<UserInfoData>) result.data;
      // A search whose only hit is the current account shows a toast instead of an empty list.
      if (listData != null && listData.size() == 1 && listData.get(0).id == currentUserId) {
        activity.showToast(activity.getString(R.string.can_not_search_self));
      } else {
        // Rows are appended to mContainer, so this callback never clears earlier rows.
        for (UserInfoData userData : listData) {
          // The current account is skipped even when it comes back among other hits.
          if (userData.id == currentUserId) {
            continue;
          }

          // Checked again for every row. If the activity starts finishing mid-loop, the method
          // returns before hideProgress.
          if (activity.isFinishing()) {
            return;
          }

          FriendData friendData = new FriendData(userData);
          Context context = activity;
          SearchContactItemView searchItemView = new SearchContactItemView(context);
          searchItemView.nameView.setText(friendData.nickName);
          Context itemContext = searchItemView.getContext();
          AvatarImageView avatarView = searchItemView.avatarView;
          AvatarLoader.loadFriendAvatar(itemContext, friendData, avatarView, false);
          // SearchResultClickListener reads this tag back as a FriendData, so the tag type must
          // stay FriendData.
          searchItemView.setTag(friendData);
          activity.mContainer.addView(searchItemView);
          searchItemView.setOnClickListener(new SearchResultClickListener(this));
        }
      }
    } else {
      // Any non-zero code is shown as "user not found", whatever the cause.
      activity.showToast(activity.getString(R.string.not_find_user));
    }

    activity.hideProgress();
  }
}
