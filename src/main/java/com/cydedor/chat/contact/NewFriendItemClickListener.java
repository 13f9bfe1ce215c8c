/*
 * Opens the matching screen when a new-friend row is tapped, switching on the state of the
 * NewFriendData in the row's tag. The add and verify states fetch user info for
 * SendVerifyCallback, which shows the details. The agree state fetches it for AddFriendCallback,
 * which opens the agree view. The added state opens the locally stored friend's detail for a
 * result with request code 1.
 */
package com.cydedor.chat.contact;

import android.view.View;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class NewFriendItemClickListener implements View.OnClickListener {

    final NewFriendActivity activity;

    NewFriendItemClickListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewFriendData data = (NewFriendData) view.getTag();
        switch (data.mState) {
            default:
                break;
            case STATE_ADD:
            case STATE_VERIFY:
                AccountManager.getInstance().getUserInfo(data.mFriendId, false,
                        new SendVerifyCallback(this));
                break;
            case STATE_ADDED:
                FriendData friendData = ContactManager.
                        getInstance().findFriend(data.mFriendId);
                // When no local friend matches the id, the tap does nothing.
                if (friendData != null)
                    ActivityLauncher.startUserDetailForResult(
                            this.activity, friendData, 1);
                break;
            case STATE_AGREE:
                AccountManager.getInstance().getUserInfo(data.mFriendId, false,
                        new AddFriendCallback(this, data));
        }
    }
}
