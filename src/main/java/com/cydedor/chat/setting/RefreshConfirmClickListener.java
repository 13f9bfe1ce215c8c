/*
 * A dialog confirm handler that ignores which button was pressed and reloads the user info of the
 * fragment held by the given PullRefreshListener.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class RefreshConfirmClickListener implements DialogInterface.OnClickListener {
    final PullRefreshListener refreshListener;

    RefreshConfirmClickListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        MyFragment.refreshUserInfo(refreshListener.fragment);
    }
}
