/*
 * When the dialog is clicked, starts the intent it was given from the chat activity. The button
 * index is ignored, so any button that reaches this listener launches it.
 */
package com.cydedor.chat.message;

import android.content.DialogInterface;
import android.content.Intent;

final class ChatStartIntentDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final android.content.Intent intent;

    ChatStartIntentDialogListener(ChatActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
        return;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(this.intent);
        return;
    }
}
