/*
 * Maps the "more" menu position to an action. Group chat and add friends first go through
 * DialogUtil.confirmGprsData with a follow-up listener, while scanning first requests the camera
 * permission. Positions other than 0, 1 and 2 do nothing.
 */
package com.cydedor.chat.main;

import android.content.DialogInterface;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.utils.DialogUtil;

final class MoreMenuClickListener implements DialogInterface.OnClickListener {

    final MoreActionListener parentListener;

    MoreMenuClickListener(MoreActionListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // While Constants.forceUpdate is set, group chat is blocked with a "coming soon"
                // toast and no dialog appears.
                if (Constants.forceUpdate) {
                    parentListener.activity.showToast(parentListener.activity.getString(R.string.coming_soon));
                    break;
                } else {

                    DialogInterface.OnClickListener groupChatListener = new GroupChatClickListener(this);
                    DialogUtil.confirmGprsData(parentListener.activity, groupChatListener);
                    break;
                }
            case 1:

                // ScanClickListener opens the add-friends screen once the dialog answers.
                DialogUtil.confirmGprsData(parentListener.activity, new ScanClickListener(this));
                break;
            case 2:
                String[] permissions = new String[]{android.Manifest.permission.CAMERA};
                // GroupChatPermissionCallback opens scan capture once CAMERA is granted.
                parentListener.activity.requestPermission(new GroupChatPermissionCallback(this), permissions);
                break;
        }
    }
}
