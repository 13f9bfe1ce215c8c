/*
 * Runs when the refresh confirmation dialog is cancelled: it ends the pull-to-refresh animation
 * and shows a cancel toast without fetching anything.
 */
package com.cydedor.chat.contact;

import android.content.DialogInterface;

import com.cydedor.chat.R;

final class CancelRefreshListener implements DialogInterface.OnCancelListener
{
    final RefreshListener refreshListener;

    CancelRefreshListener(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        refreshListener.activity.mPullToFreshView.onRefreshComplete();
        refreshListener.activity.showToast(refreshListener.activity.getString(R.string.cancel) + "!");
    }
}
