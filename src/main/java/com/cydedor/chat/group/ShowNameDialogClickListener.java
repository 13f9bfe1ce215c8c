/*
 * Dialog click handler that, for any button index, opens a further confirmation through
 * DialogUtil.confirmGprsData with a GroupInfoConfirmClickListener built around itself.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

import com.cydedor.chat.utils.DialogUtil;

final class ShowNameDialogClickListener implements DialogInterface.OnClickListener{
    final GroupInfoActivity activity;

    ShowNameDialogClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.confirmGprsData(activity, new GroupInfoConfirmClickListener(this));
    }
}
