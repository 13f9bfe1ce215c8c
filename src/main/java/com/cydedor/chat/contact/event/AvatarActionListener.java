/*
 * Opens a drop-down menu under the tapped action bar view, offering camera and album.
 * PickerClickListener receives the tapped index, so the order of the text array and the icon array
 * must stay camera first, album second.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;
import com.cydedor.chat.widget.ListPopupMenu;

final class AvatarActionListener implements Action.OnActionClickListener {
    final AvatarActivity activity;

    AvatarActionListener(AvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        String[] items = {activity.getString(R.string.camera), activity.getString(R.string.album)};
        int[] iconId = new int[] { R.drawable.camera, R.drawable.album };
        ListPopupMenu menu = new ListPopupMenu(activity, action.view, iconId, items, new PickerClickListener(this));
        menu.showAsDropDown(action.view);
    }
}
