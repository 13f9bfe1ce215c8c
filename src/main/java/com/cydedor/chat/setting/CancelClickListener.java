/*
 * When the confirmation dialog shown on pull-to-refresh is cancelled, ends the fragment's refresh
 * state so the indicator stops without any reload.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnCancelListener {
    final PullRefreshListener refreshListener;

    CancelClickListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        refreshListener.fragment.mPullToFreshView.onRefreshComplete();
    }
}
