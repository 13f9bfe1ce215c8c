/*
 * A click in the first dialog opens a second confirmation dialog, whose QuitGroupConfirmListener
 * reaches the activity through this listener.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

import com.cydedor.chat.utils.DialogUtil;

final class QuitGroupClickListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;

    QuitGroupClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtil.confirmGprsData(activity, new QuitGroupConfirmListener(this));
    }
}
