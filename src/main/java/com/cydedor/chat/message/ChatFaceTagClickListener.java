/*
 * Sends a text built from a view's String tag with the Chinese digit table, and ignores any other
 * tag. parseInt throws NumberFormatException when the tag is not a whole number.
 */
package com.cydedor.chat.message;

import android.view.View;

final class ChatFaceTagClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatFaceTagClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onClick(View view) {
        Object tag = view.getTag();
        if ((tag instanceof String)) {
            this.activity.sendTextMessage(ChatActivity.buildDigitText(Integer.parseInt(((String) tag)), ChatActivity.chineseDigits));
        }
        return;
    }
}
