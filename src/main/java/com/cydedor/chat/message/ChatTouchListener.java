/*
 * Sends every touch-down on its view to the chat activity's item-click handler with null views and
 * zero position and id; returning false leaves the touch to the view's own handling.
 */
package com.cydedor.chat.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.onItemClick(null, null, 0, 0L);
        }
        return false;
    }
}
