/*
 * Sends an image message when its dialog is confirmed: it builds a group or one-to-one image from
 * the stored text and flag, shows it in the chat at once, then hands it to the message manager to
 * send.
 */
package com.cydedor.chat.message;

import android.content.DialogInterface;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageManager;

final class SendMessageDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final String text;
    final boolean flag;

    SendMessageDialogListener(ChatActivity activity, String text, boolean flag) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs before activity.conversation is read for the target id.
        activity.ensureConversation();
        int currentAccountId = AccountManager.getInstance().currentAccountId;
        int targetId = activity.conversation.getTargetId();
        MessageData messageData;
        if (activity.isGroup) {
            messageData = MessageData.createGroupImage(activity.groupId, currentAccountId, this.text, flag);
        } else {
            messageData = MessageData.createImage(currentAccountId, targetId, this.text, flag);
        }
        // The message is added to the chat list before it is handed off for sending.
        ChatActivity.appendMessage(activity, messageData);
        MessageManager.getInstance().sendMessage(messageData);
    }
}
