package com.cydedor.chat.contact;

import android.content.DialogInterface;

import com.cydedor.chat.utils.DialogUtil;

final class MoreMenuClickListener implements DialogInterface.OnClickListener
{
    final ActionClickListener actionListener;

    MoreMenuClickListener(ActionClickListener actionListener)
    {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Indexes follow the title order in ActionClickListener. Any other index does nothing.
        switch (i)
        {
            case 0:
                // Deletion asks for confirmation before anything is sent.
                DialogUtil.confirmGprsData(actionListener.activity, new DeleteConfirmListener(this));
                break;
            case 1:
                actionListener.activity.mPullToFreshView.setRefreshing();
                // setRefreshing only shows the header: the view calls its listener on a pull alone,
                // so the menu asks for the refresh as a pull does.
                new RefreshListener(actionListener.activity).onRefresh(actionListener.activity.mPullToFreshView);
                break;
        }
    }
}
