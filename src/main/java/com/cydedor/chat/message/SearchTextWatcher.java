/*
 * Runs a search with the whole current text on every change, including deletions and an empty box.
 * The before and after callbacks do nothing.
 */
package com.cydedor.chat.message;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchMessageActivity activity;

    SearchTextWatcher(SearchMessageActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void afterTextChanged(Editable editable) {
        return;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        return;
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        SearchMessageActivity.search(this.activity, text.toString());
        return;
    }
}
