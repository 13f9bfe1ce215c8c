/*
 * Runs when the resend dialog is confirmed: it sets the message's status to 5 and hands the
 * message to MessageManager to be sent again.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.message.mqtt.MessageManager;

final class ResendConfirmListener implements View.OnClickListener {

    final ResendClickListener listener;

    ResendConfirmListener(ResendClickListener listener) {
        this.listener = listener;
    }
    @Override public final void onClick(View view) {
        listener.messageData.status = 5;
        MessageManager.getInstance().sendMessage(listener.messageData);
    }
}
