package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

/**
 * Menu of a voice message: row 0 adds it to the favorites and row 1 deletes it, in the order
 * showFavoriteMenu lists them. Other indexes do nothing.
 */
final class FavoriteMenuListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    FavoriteMenuListener(ChatActivity activity, MessageData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 0:
                ChatActivity.addToFavorites(this.activity, this.data);
                break;
            case 1:
                ChatActivity.deleteMessage(this.activity, this.data);
                break;
            default:
        }
    }
}
