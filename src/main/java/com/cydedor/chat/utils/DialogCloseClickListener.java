/*
 * Package-private click listener that cancels its dialog on each click, so any cancel listener set
 * on the dialog runs too.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
    final AlertDialog dialog;


    DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
