/*
 * Cancels the given dialog on each click of the view it is attached to; cancelling also runs the
 * dialog's cancel listener before it closes.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    public DialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
