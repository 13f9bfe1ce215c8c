/*
 * Acts on a choice from a list dialog opened for one new-friend row, whose tag holds its
 * NewFriendData; only index 0 does anything, and it deletes that request.
 */
package com.cydedor.chat.contact;

import android.view.View;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.contact.data.NewFriendData;

final class DeleteNewFriendItemListener implements ListDialogFragment.OnItemClickListener {
    final NewFriendActivity activity;
    final View view;

    DeleteNewFriendItemListener(NewFriendActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            default:
                break;
            case 0:
                NewFriendManager manager = NewFriendManager.getInstance();
                NewFriendData data = (NewFriendData) this.view.getTag();
                // Because of the membership check, a request already removed is not deleted from
                // the DAO again and posts no second refresh, so list, database row and refresh
                // event change together.
                if (manager.friendRequests.contains(data)) {
                    manager.friendRequests.remove(data);
                    manager.newFriendDao.deleteById(data.getRowId());
                    NewFriendManager.postRefreshEvent();
                }
        }
    }
}
