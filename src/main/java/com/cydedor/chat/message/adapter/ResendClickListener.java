/*
 * Asks the user to confirm before a message is resent. A tap shows an AffirmDlg with the resend
 * prompt and a resend button. The confirm button runs a ResendConfirmListener, which holds this
 * listener and through it the message.
 */
package com.cydedor.chat.message.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.AffirmDlg;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;

final class ResendClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;
    final MessageData messageData;

    ResendClickListener(ChatAdapter.ViewHolder holder, MessageData messageData) {
        this.holder = holder;
        this.messageData = messageData;
    }
    @Override public final void onClick(View view) {
        final String msg = AppContext.getString(R.string.resend_confirm);
        final String rightButton = AppContext.getString(R.string.resend);
        final View.OnClickListener listener = new ResendConfirmListener(this);
        // The adapter's context is cast to FragmentActivity to reach its support fragment manager,
        // so the adapter must be built with such an activity.
        AffirmDlg.newInstance(msg, rightButton, listener)
                .show(((FragmentActivity) holder.adapter.context).getSupportFragmentManager(), "AffirmDlg");
    }
}
