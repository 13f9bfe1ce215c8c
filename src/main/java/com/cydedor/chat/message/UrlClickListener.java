/*
 * Opens a clicked link from a message span through the activity's openUrl.
 */
package com.cydedor.chat.message;

final class UrlClickListener implements MyClickableSpan.OnUrlClickListener {
    final ChatActivity activity;

    UrlClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUrlClicked(String url) {
        ChatActivity.openUrl(activity, url);
    }
}
