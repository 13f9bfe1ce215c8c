/*
 * Handles taps on received-message avatars: a user id alone starts an info lookup that
 * UserInfoCallback turns into a detail screen, friend data opens the detail directly, and a long
 * press inserts an @-mention of the group member.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.adapter.ChatAdapter;
import com.cydedor.chat.utils.ActivityLauncher;

final class RecvAvatarClickListener implements ChatAdapter.OnRecvAvatarClickListener {
    final ChatActivity activity;

    RecvAvatarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecvAvatarClicked(int userId) {
        String msg = activity.getString(R.string.data_querying);
        activity.showProgress(msg, true);
        // The progress shown here is hidden by UserInfoCallback on either outcome.
        AccountManager.getInstance().getUserInfo(userId, false, new UserInfoCallback(this));
    }

    @Override
    public final void onRecvAvatarClicked(FriendData data) {
        ActivityLauncher.startUserDetailForResult(activity, data, 4);
    }

    @Override
    public final void onRecvAvatarLongClicked(int userId) {
        GroupManager manager = GroupManager.getInstance();
        UserBriefData member = manager.getGroupMember(activity.groupId, userId);
        if (member != null) {
            String name = "@" + member.nickName + String.valueOf(ChatActivity.spaceText);
            // The mention goes at the stored cursorPosition: for nickname Ann it inserts "@Ann"
            // followed by spaceText; a user not found in the group inserts nothing.
            activity.mSendMessageEdit.getText().insert(activity.cursorPosition, name);
        }
    }
}
