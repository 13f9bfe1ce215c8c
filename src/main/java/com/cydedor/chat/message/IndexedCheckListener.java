/*
 * Sends a voice message built from the stored text and index through the activity only when the
 * check passes; a failed check does nothing.
 */
package com.cydedor.chat.message;

final class IndexedCheckListener implements ChatActivity.OnCheckListener {
    final ChatActivity activity;
    final String text;
    final int index;
    final boolean flag = false;

    IndexedCheckListener(ChatActivity activity, String text, int index) {
        this.activity = activity;
        this.text = text;
        this.index = index;
    }

    @Override
    public final void onChecked(boolean checked) {
        if (checked) {
            ChatActivity.sendVoiceMessage(activity, text, index);
        }
    }
}
