/*
 * Applies a pick from the emoji panel to the message box: the deletable key removes text as a
 * soft-keyboard DEL press would, and any other emoji is parsed into styled text and added to the
 * box.
 */
package com.cydedor.chat.message;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cydedor.chat.widget.emoji.EmojiData;
import com.cydedor.chat.widget.emoji.EmojiParser;
import com.cydedor.chat.widget.emoji.OnEmojiSelectListener;

final class EmojiSelectListener implements OnEmojiSelectListener {
    final ChatActivity activity;

    EmojiSelectListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmojiSelected(EmojiData emojiData) {
        activity.logDebug("onEmojiSelected " + emojiData.text);

        if (emojiData.deletable) {
            // With the box empty no key event is sent, so pressing delete then does nothing.
            if (!TextUtils.isEmpty(activity.mSendMessageEdit.getText())) {
                KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                activity.mSendMessageEdit.dispatchKeyEvent(keyEvent);
            }
        } else {
            Spannable spannable = EmojiParser.parse(emojiData.text);
            // append adds the emoji at the end of the text, not at the cursor.
            activity.mSendMessageEdit.append(spannable);
        }
    }
}
