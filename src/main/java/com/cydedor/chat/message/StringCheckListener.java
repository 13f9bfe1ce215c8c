/*
 * Sends the stored text through the activity only when the check passes; a failed check does
 * nothing.
 */
package com.cydedor.chat.message;

final class StringCheckListener implements ChatActivity.OnCheckListener {
    final ChatActivity activity;
    final String text;

    StringCheckListener(ChatActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onChecked(boolean checked) {
        if (checked) {
            ChatActivity.sendText(activity, text);
        }
    }
}
