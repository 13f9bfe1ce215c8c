/*
 * Click handler for a search result row whose tag must hold a FriendData. It opens that user's
 * detail screen and passes true when the user is not in the friend list.
 */
package com.cydedor.chat.contact;

import android.view.View;

import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class SearchResultClickListener implements View.OnClickListener {
  final SearchResultCallBack parent;

  SearchResultClickListener(SearchResultCallBack callBack) {
    this.parent = callBack;
  }

  @Override
  public final void onClick(View view) {
    boolean isNot = ContactManager.getInstance().findFriend(((FriendData) view.getTag()).userId) == null;
    ActivityLauncher.startUserDetail(parent.activity, (FriendData) view.getTag(), isNot);
  }
}
