/*
 * Turns a view click into a dialog confirm. The wrapped dialog listener is told the ok id was
 * pressed, then the dialog is cancelled, which also fires any cancel listener set on it.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cydedor.chat.R;

public final class ConfirmClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;


    public ConfirmClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // R.id.ok is passed as the "which" argument, so the listener can tell this confirm
            // from other button callbacks.
            listener.onClick(dialog, R.id.ok);
        }
        // Runs even when listener is null, so the dialog closes on every click.
        dialog.cancel();
    }
}
