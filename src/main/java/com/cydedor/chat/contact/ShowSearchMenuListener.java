/*
 * Shows a drop-down ListPopupMenu under the tapped action's view with two entries, search and
 * phone contacts, and hands the pick to SearchMenuItemListener.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.widget.ListPopupMenu;

final class ShowSearchMenuListener implements Action.OnActionClickListener {
    final NewFriendActivity activity;

    ShowSearchMenuListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        String[] strings = new String[]{
                activity.getString(R.string.search),
                activity.getString(R.string.phone_contact)};
        // Icons pair with labels by index, so both arrays must keep the same length and the order
        // SearchMenuItemListener switches on.
        int[] images = new int[]{R.drawable.search,
                R.drawable.find_phone_contact};
        new ListPopupMenu(activity, action.view, images, strings,
                new SearchMenuItemListener(this)).showAsDropDown(action.view);
    }
}
