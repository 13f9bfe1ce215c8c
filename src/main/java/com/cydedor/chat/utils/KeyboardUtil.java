/*
 * Hides the soft keyboard through a shared InputMethodManager that is assigned from outside.
 */
package com.cydedor.chat.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtil {

    /**
     * Starts as null and must be assigned before hideKeyboard runs.
     */
    public static InputMethodManager inputMethodManager = null;

    public static void hideKeyboard(EditText inputText) {
        inputMethodManager.hideSoftInputFromWindow(inputText.getApplicationWindowToken(), 0);
    }

}
