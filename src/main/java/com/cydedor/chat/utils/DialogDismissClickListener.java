/*
 * Closes its dialog on each click by calling cancel rather than dismiss, so the dialog's cancel
 * listener still fires.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final AlertDialog dialog;


    DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
