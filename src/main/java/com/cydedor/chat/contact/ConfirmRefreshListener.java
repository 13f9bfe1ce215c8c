/*
 * When the refresh confirmation dialog's button is pressed, hands the detail activity to
 * UserDetailActivity.access$1200; the button index is ignored.
 */
package com.cydedor.chat.contact;

import android.content.DialogInterface;

final class ConfirmRefreshListener implements DialogInterface.OnClickListener
{
    final RefreshListener refreshListener;

    ConfirmRefreshListener(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        UserDetailActivity.access$1200(refreshListener.activity);
    }
}
