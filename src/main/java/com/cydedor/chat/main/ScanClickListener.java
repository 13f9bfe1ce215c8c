/*
 * Dialog callback that opens the add-friends screen from the main activity whatever button index
 * is passed; MoreMenuClickListener wires it to the second menu entry.
 */
package com.cydedor.chat.main;

import android.content.DialogInterface;

import com.cydedor.chat.utils.ActivityLauncher;

final class ScanClickListener implements DialogInterface.OnClickListener {

    final MoreMenuClickListener menuListener;

    ScanClickListener(MoreMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.startAddFriends(menuListener.parentListener.activity);
    }
}
