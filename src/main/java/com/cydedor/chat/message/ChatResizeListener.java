/*
 * Receives size changes of the chat's ResizeLayout. Only a height decrease acts, and width changes
 * are ignored. Posting on the list view runs the scroll there after 100 ms.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.widget.ResizeLayout;

final class ChatResizeListener implements ResizeLayout.OnResizeListener {
    final ChatActivity activity;

    ChatResizeListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onResize(int width, int height, int oldWidth, int oldHeight) {
        // 高度变小时延迟滚动到底部
        if (height < oldHeight) {
            this.activity.listView.postDelayed(new ChatScrollRunnable(this), ((long) 100));
        }
        return;
    }
}
