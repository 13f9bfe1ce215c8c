/*
 * Shows the record indicator frame at index msg.what of the activity's animation drawables, so
 * what must lie within that array or an index exception is thrown.
 */
package com.cydedor.chat.message;

import android.os.Handler;
import android.os.Message;

final class RecordImageHandler extends Handler {
    final ChatActivity activity;

    RecordImageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.mRecordImg.setImageDrawable(activity.recordAnimDrawables[msg.what]);
    }
}
