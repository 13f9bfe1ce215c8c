/*
 * On a passed check, shows the image confirm dialog for the stored text and flag; a failed check
 * shows nothing.
 */
package com.cydedor.chat.message;

final class StringFlagCheckListener implements ChatActivity.OnCheckListener {
    final ChatActivity activity;
    final String text;
    final boolean flag;

    StringFlagCheckListener(ChatActivity activity, String text, boolean flag) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void onChecked(boolean checked) {
        if (checked) {
            ChatActivity.showImageConfirmDialog(activity, text, flag);
        }

    }
}
