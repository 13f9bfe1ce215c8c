/*
 * When the delete confirmation dialog's button is pressed, passes the detail activity, reached
 * through the menu and action listeners, to UserDetailActivity.access$1700.
 */
package com.cydedor.chat.contact;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final MoreMenuClickListener moreMenuListener;

    DeleteConfirmListener(MoreMenuClickListener moreMenuListener)
    {
        this.moreMenuListener = moreMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        UserDetailActivity.access$1700(moreMenuListener.actionListener.activity);
    }
}
