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
            // Type 0 is image, 1 is text and 2 is video. Other types get no menu.
            switch (data.messageType) {
                case 0:
                    activity.onImageItemLongClick(data);
                    break;
                case 1:
                    activity.onTextItemLongClick(data);
                    break;
                case 2:
                    activity.onVideoItemLongClick(data);
                    break;
                default:
                    break;
            }
        }
        // Always consumes the long press, even for untagged views, so no click follows it.
        return true;
    }
}
