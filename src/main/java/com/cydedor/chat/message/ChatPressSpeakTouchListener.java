/*
 * Forwards each touch on the press-to-speak layout to the activity and returns its answer. On
 * Android, returning true for ACTION_DOWN is what keeps the later move and up events coming.
 */
package com.cydedor.chat.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatPressSpeakTouchListener implements View.OnTouchListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatPressSpeakTouchListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return this.activity.onPressSpeakLayoutTouched(view, event);
    }
}
