/*
 * Opens the "more" drop-down menu anchored to the clicked action's view, with group chat, add
 * friends and scan entries; MoreMenuClickListener handles the pick by position.
 */
package com.cydedor.chat.main;

import android.content.DialogInterface;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.widget.ListPopupMenu;

final class MoreActionListener implements Action.OnActionClickListener {

    final MainActivity activity;

    MoreActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(Action action) {
        // This order must match icons below and the case numbers in MoreMenuClickListener: 0 group
        // chat, 1 add friends, 2 scan.
        String[] items = {activity.getString(R.string.group_chat),
                activity.getString(R.string.add_friends), activity.getString(R.string.scan)};

        int[] icons = {R.drawable.icon_start_group_chat, R.drawable.icon_add_friend, R.drawable.icon_scan};

        DialogInterface.OnClickListener dialogClickListener = new MoreMenuClickListener(this);
        ListPopupMenu menu = new ListPopupMenu(activity, action.view, icons, items, dialogClickListener);
        menu.showAsDropDown(action.view);
    }
}
