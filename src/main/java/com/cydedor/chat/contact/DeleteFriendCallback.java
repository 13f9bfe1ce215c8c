/*
 * Reports the outcome of the delete-friend request on the detail screen. A toast is shown and
 * progress hidden whenever the activity is not finishing, and the screen is closed only when the
 * server returns code 0.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class DeleteFriendCallback implements HttpCallBack
{
    final DeleteFriendClickListener clickListener;

    DeleteFriendCallback(DeleteFriendClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        // A finishing activity gets no toast and no progress change; the reply is dropped.
        if (clickListener.activity.isFinishing())
        {
            return;
        }

        clickListener.activity.showToast(clickListener.activity.getString(R.string.delete_fail));
        clickListener.activity.hideProgress();
    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (clickListener.activity.isFinishing())
        {
            return;
        }

        // A non-zero code shows a failure message and keeps the screen open.
        if (result.code == 0)
        {
            clickListener.activity.showToast(clickListener.activity.getString(R.string.delete_success));
        }
        else
        {
            clickListener.activity.showToast(clickListener.activity.getString(R.string.delete_fail));
            clickListener.activity.hideProgress();
            return;
        }

        // Reached only on code 0, after the success toast; progress is hidden before the screen is
        // closed.
        clickListener.activity.hideProgress();

        if (!clickListener.activity.isFinishing())
        {
            clickListener.activity.finish();
        }
    }
}
