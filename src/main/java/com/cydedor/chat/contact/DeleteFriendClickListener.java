/*
 * Starts deleting the shown friend once the user confirms. It shows a deleting progress message,
 * then sends the delete request for the current account and mFriend.userId, with the friend-id
 * list and the value from GroupManager.computeGroupsDigest. The reply goes to
 * DeleteFriendRequestCallback, which holds DeleteFriendCallback so the screen can report the
 * result.
 */
package com.cydedor.chat.contact;

import android.content.DialogInterface;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.group.GroupManager;

final class DeleteFriendClickListener implements DialogInterface.OnClickListener
{
    final UserDetailActivity activity;

    DeleteFriendClickListener(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // This progress stays up until DeleteFriendCallback hides it, which it skips when the
        // activity is already finishing.
        activity.showProgress(activity.getString(R.string.deleting), true);

        //delete server
        int userId = AccountManager.getInstance().currentAccountId;
        ContactManager contactManager = ContactManager.getInstance();
        int friendId = activity.mFriend.userId;

        DeleteFriendCallback deleteFriendCallback = new DeleteFriendCallback(this);

        Logger.d("ContactManager", "删除好友");

        ContactApi contactApi = RetrofitClient.getInstance().create(ContactApi.class);

        String groupsDigest = GroupManager.getInstance().computeGroupsDigest();

        // DeleteFriendRequestCallback receives the friend id and the screen callback.
        contactApi.deleteFriend(userId, friendId, contactManager.buildFriendIdsParam(), groupsDigest)
                .enqueue(new DeleteFriendRequestCallback(contactManager, deleteFriendCallback, friendId));
    }
}
