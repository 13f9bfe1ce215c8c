/*
 * Opens a profile screen when a favorite row's avatar is tapped. For a mentioned message it shows
 * that sender's detail and passes true when the sender is not in the contact list; otherwise it
 * opens the user info screen with only the context.
 */
package com.cydedor.chat.favorite;

import android.view.View;

import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class FriendClickListener implements View.OnClickListener {
    final FriendInfoCallback callback;
    final FriendData friend;

    FriendClickListener(FriendInfoCallback callback, FriendData friend) {
        this.callback = callback;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        if (callback.data.mentioned) {
            // This is true when the contact list has no friend with the sender's id.
            boolean z = ContactManager.getInstance().findFriend(callback.data.from) == null;
            ActivityLauncher.startUserDetail(callback.holder.adapter.context, friend, z);
            return;
        }
        ActivityLauncher.startUserInfo(callback.holder.adapter.context);
    }
}
