package com.cydedor.chat.message;

/**
 * Receives the url of the span that was clicked.
 */
public interface MyClickableSpan$OnUrlClickListener {
        void onUrlClicked(String url);
    }
