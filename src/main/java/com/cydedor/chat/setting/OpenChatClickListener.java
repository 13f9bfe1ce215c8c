/*
 * On click, calls ActivityLauncher.startAvatar with the UserInfoActivity and a null typed as
 * FriendData by the cast; the clicked view is ignored.
 */
package com.cydedor.chat.setting;

import android.view.View;

import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class OpenChatClickListener implements View.OnClickListener
{
    final UserInfoActivity activity;
    
    OpenChatClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        ActivityLauncher.startAvatar(this.activity, (FriendData) null);
    }
}
