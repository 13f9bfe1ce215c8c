/*
 * Routes a click on an action-bar action to AddFriendsFinalActivity.sendFriendRequest for the
 * activity given at construction.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.base.Action;

final class AddFriendsActionListener implements Action.OnActionClickListener {
    final AddFriendsFinalActivity activity;

    AddFriendsActionListener(AddFriendsFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        AddFriendsFinalActivity.sendFriendRequest(activity);
    }
}
