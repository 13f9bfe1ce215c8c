/*
 * Takes the remark typed into the dialog and sends it for the current account and the shown
 * friend, showing progress until RemarkCallback gets the reply; mFriend is not changed until the
 * server accepts it.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.utils.DialogUtil.OnTextResult;

final class RemarkTextResultListener implements OnTextResult
{
    final UserDetailActivity activity;

    RemarkTextResultListener(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextResult(final String remarks)
    {
        final int userId = AccountManager.getInstance().currentAccountId;

        //自己修改的备注
        activity.showProgress(activity.getString(R.string.data_querying), true);

        ContactManager.getInstance().remarkFriend(userId, activity.mFriend.userId, remarks, new RemarkCallback(this, remarks));
    }
}
