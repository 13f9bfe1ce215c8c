/*
 * Opens the detail screen's overflow menu: a click on the action shows a popup anchored to that
 * action's view, and the popup's item clicks go to MoreMenuClickListener.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;
import com.cydedor.chat.widget.ListPopupMenu;

final class ActionClickListener implements OnActionClickListener
{
    final UserDetailActivity activity;

    ActionClickListener(UserDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(Action action)
    {
        // Titles and icons are paired by index, and MoreMenuClickListener reads index 0 as delete
        // and index 1 as refresh, so all three must keep the same order.
        String[] titles = {
                activity.getString(R.string.delete_friend),
                activity.getString(R.string.refresh)
        };

        int[] icons = {
                R.drawable.delete,
                R.drawable.refresh
        };

        ListPopupMenu popupMenu = new ListPopupMenu(activity, action.view, icons, titles, new MoreMenuClickListener(this));

        popupMenu.showAsDropDown(action.view);
    }
}
