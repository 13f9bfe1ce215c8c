/*
 * Reports the outcome of a friend request sent from AddFriendsFinalActivity as a toast. Progress
 * is cleared, and the screen is closed when the server accepts the request or reports the user is
 * already a friend.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class AddFriendResultCallback implements HttpCallBack
{
    final AddFriendsFinalActivity activity;

    AddFriendResultCallback(AddFriendsFinalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        // Once the activity is finishing, a late network reply does no UI work at all.
        if (activity.isFinishing())
        {
            return;
        }

        activity.showToast(activity.getString(R.string.add_friend_fail));
        activity.hideProgress();
    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (activity.isFinishing())
        {
            return;
        }

        // Codes 0 and 5 both close the screen. Any other code hides progress and shows a failure
        // message.
        if (result.code == 0)
        {
            activity.showToast(activity.getString(R.string.add_friend_success));
            if (!activity.isFinishing())
            {
                activity.finish();
            }
        }
        else if (result.code == 5)//已是好友
        {
            activity.showToast(activity.getString(R.string.has_added));
            if (!activity.isFinishing())
            {
                activity.finish();
            }
        }
        else
        {
            activity.showToast(activity.getString(R.string.add_friend_fail));
        }

        // Runs for every code, including 0 and 5 where finish() was just requested, so progress is
        // cleared on each reply handled here.
        activity.hideProgress();
    }
}
