package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final PullRefreshListener refreshListener;

    ConfirmClickListener2(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        MyFragment.refreshUserInfo(refreshListener.fragment);
    }
}
