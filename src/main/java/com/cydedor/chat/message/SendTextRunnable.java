/*
 * Sets the chat activity's action bar title to the stored text when run, letting a title change be
 * queued to another thread such as the UI thread.
 */
package com.cydedor.chat.message;

final class SendTextRunnable implements Runnable {
    final ChatActivity activity;
    final String text;

    SendTextRunnable(ChatActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.setActionBarTitle(text);
    }
}
