/*
 * Applies a freshly fetched profile to UserDetailActivity. On code 0 it replaces mFriend with a
 * FriendData built from the returned UserInfoData and redraws through
 * UserDetailActivity.access$1300. Whenever the activity is not finishing, it also hides progress
 * and ends a running pull-to-refresh.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;

final class FriendDetailCallback implements HttpCallBack
{
    final UserDetailActivity activity;

    FriendDetailCallback(UserDetailActivity activity)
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
        if (activity.mPullToFreshView.isRefreshing())
        {
            activity.mPullToFreshView.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (activity.isFinishing())
        {
            return;
        }

        if (result.code == 0)
        {
            // Code 0 replies are expected to carry a UserInfoData in data.
            UserInfoData data = (UserInfoData) result.data;

            FriendData user = new FriendData(data);
            // Carries the remark over from the old mFriend so the new object keeps it after the
            // swap.
            user.remarks = activity.mFriend.remarks;

            activity.mFriend = user;

            if (!activity.isFinishing())
            {
                UserDetailActivity.access$1300(activity, user, activity.mIsAdd);
            }
        }

        activity.hideProgress();
        if (activity.mPullToFreshView.isRefreshing())
        {
            activity.mPullToFreshView.onRefreshComplete();
        }
    }
}
