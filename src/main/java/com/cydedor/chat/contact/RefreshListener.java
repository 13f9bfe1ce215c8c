/*
 * Answers a pull-to-refresh on the detail screen by asking for confirmation first: confirming goes
 * to ConfirmRefreshListener, and cancelling goes to CancelRefreshListener, which ends the refresh
 * animation.
 */
package com.cydedor.chat.contact;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.utils.DialogUtil;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final UserDetailActivity activity;

    RefreshListener(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        DialogUtil.confirmGprsDataWithCancel(activity, new ConfirmRefreshListener(this), new CancelRefreshListener(this));
    }
}
