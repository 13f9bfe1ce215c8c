/*
 * Click handler for a dialog's button view. It passes the click to the given listener, if there is
 * one, with R.id.ok as the which argument, and then always dismisses the dialog.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cydedor.chat.R;

final class DialogClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;

    DialogClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, R.id.ok);
        }
        dialog.dismiss();
    }
}
