/*
 * Opens the avatar screen for UserDetailActivity.mFriend as read at click time, so a profile
 * replaced by a refresh is the one shown.
 */
package com.cydedor.chat.contact;

import android.view.View;

import com.cydedor.chat.utils.ActivityLauncher;

final class AvatarClickListener implements View.OnClickListener
{
    final UserDetailActivity activity;

    AvatarClickListener(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ActivityLauncher.startAvatar(activity, activity.mFriend);
    }
}
