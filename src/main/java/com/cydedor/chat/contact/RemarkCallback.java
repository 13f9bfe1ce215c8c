/*
 * Reports the result of changing a friend's remark. On code 0 it stores the new remark in the
 * activity's mFriend and redraws the profile through UserDetailActivity.access$1300; otherwise it
 * shows a failure toast. Progress is hidden in both cases.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class RemarkCallback implements HttpCallBack
{
    final RemarkTextResultListener remarkListener;
    /**
     * The entered text is kept until the reply, because mFriend.remarks changes only after the
     * server accepts it.
     */
    final String remark;

    RemarkCallback(RemarkTextResultListener remarkListener, String remark)
    {
        this.remarkListener = remarkListener;
        this.remark = remark;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        if (remarkListener.activity.isFinishing())
        {
            return;
        }

        remarkListener.activity.showToast(remarkListener.activity.getString(R.string.change_fail));
        remarkListener.activity.hideProgress();
    }

    @Override
    public void onResponse(BaseResult result)
    {
        if (remarkListener.activity.isFinishing())
        {
            return;
        }

        if (result.code == 0)
        {
            remarkListener.activity.showToast(remarkListener.activity.getString(R.string.change_success));
            if (!remarkListener.activity.isFinishing())
            {
                remarkListener.activity.mFriend.remarks = remark;

                UserDetailActivity.access$1300(remarkListener.activity, remarkListener.activity.mFriend, remarkListener.activity.mIsAdd);
            }
        }
        else
        {
            remarkListener.activity.showToast(remarkListener.activity.getString(R.string.change_fail));
        }

        remarkListener.activity.hideProgress();
    }
}
