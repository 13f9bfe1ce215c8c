/*
 * On a click, hands the EditText's current text to a text-result callback, then cancels the dialog
 * whether or not a callback was given.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class TextResultClickListener implements View.OnClickListener {
    final DialogUtil.OnTextResult listener;
    final EditText text;
    final AlertDialog dialog;


    TextResultClickListener(DialogUtil.OnTextResult listener, EditText text, AlertDialog dialog) {
        this.listener = listener;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // The text is read at click time, so it matches the field's content at that moment; an
            // empty field gives an empty string.
            listener.onTextResult(text.getText().toString());
        }
        dialog.cancel();
    }
}
