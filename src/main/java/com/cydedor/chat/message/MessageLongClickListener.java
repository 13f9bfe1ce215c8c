/*
 * Shows a context menu fitting the long-pressed message, taken from the view's tag; views whose
 * tag is not MessageData get no menu.
 */
package com.cydedor.chat.message;

import android.view.View;

import com.cydedor.chat.message.data.MessageData;

final class MessageLongClickListener implements View.OnLongClickListener {
    final ChatActivity activity;

    MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof MessageData) {
            MessageData data = (MessageData) tag;
            // Type 0 is text, 1 is audio and 2 is image. Other types get no menu.
            switch (data.messageType) {
                case 2:
                    ChatActivity.showImageMessageMenu(activity, data);
                    break;
                case 0:
                    ChatActivity.showTextMessageMenu(activity, data);
                    break;
                case 1:
                    // Audio messages get the favorite menu.
                    ChatActivity.showFavoriteMenu(activity, data);
                    break;
                default:
                    break;
            }
        }
        // The press is consumed in every case, even when no menu is shown, so the view's normal
        // click does not fire after it.
        return true;
    }
}
