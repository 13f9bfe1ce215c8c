/*
 * Works like the face tag listener but uses the Arabic digit table. A view's String tag is parsed
 * as an int, turned into text and sent; a tag of any other type does nothing.
 */
package com.cydedor.chat.message;

import android.view.View;

final class ChatStickerTagClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatStickerTagClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onClick(View view) {
        Object tag = view.getTag();
        if ((tag instanceof String)) {
            this.activity.sendTextMessage(ChatActivity.buildDigitText(Integer.parseInt(((String) tag)), ChatActivity.arabicDigits));
        }
        return;
    }
}
