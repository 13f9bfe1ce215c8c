/*
 * Dialog callback that opens the multi-select contact chooser, titled with the group chat string,
 * whatever button index arrives. It reaches the activity through MoreMenuClickListener and
 * MoreActionListener.
 */
package com.cydedor.chat.main;

import android.app.Activity;
import android.content.DialogInterface;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.ActivityLauncher;

final class GroupChatClickListener implements DialogInterface.OnClickListener {

    final MoreMenuClickListener menuListener;

    GroupChatClickListener(MoreMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.startChooseContactsMulti((Activity) menuListener.parentListener.activity
                , menuListener.parentListener.activity.getString(R.string.group_chat));
    }
}
