/*
 * Two EditText helpers: one tests for any text, and one moves the caret to the end of the text.
 */
package com.cydedor.chat.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

public final class EditTextUtil {

    public static boolean isNotEmpty(EditText editText) {
        // Any character counts, so a field holding only spaces is not empty.
        return editText.getText().length() > 0;
    }

    public static void moveCursorToEnd(EditText editText) {
        Editable text = editText.getText();
        if (text instanceof Spannable) {
            // Setting the selection at the text length collapses it to a caret after the last
            // character.
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
