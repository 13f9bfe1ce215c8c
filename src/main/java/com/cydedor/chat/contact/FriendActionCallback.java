/*
 * Handles a friend action reply for UserDetailActivity: progress is hidden on any reply, errors
 * and non-zero codes show a failure toast, and code 0 refreshes the action buttons.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class FriendActionCallback implements HttpCallBack
{
    final UserDetailActivity activity;

    FriendActionCallback(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        if (activity.isFinishing())
        {
            return;
        }

        activity.hideProgress();

        activity.showToast(activity.getString(R.string.failed));
    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (activity.isFinishing())
        {
            return;
        }

        // Hidden before the code check so both the failure and the success paths clear it.
        activity.hideProgress();
        if (result.code != 0)
        {
            activity.showToast(activity.getString(R.string.failed));
            return;
        }

        activity.refreshActionButtons();
    }
}
