/*
 * Applies the storage screen's select-all checkbox to its adapter. Checking marks every row
 * selected and unchecking clears the selection. Both branches then refresh the list and report the
 * new counts to the adapter's select listener.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.message.adapter.ChatStorageAdapter;
import com.cydedor.chat.widget.MyCompoundButton;

final class ChatStorageCheckListener implements MyCompoundButton.OnCheckChangeListener {
    final ChatStorageActivity activity;

    ChatStorageCheckListener(ChatStorageActivity chatStorageActivity) {
        this.activity = chatStorageActivity;
    }

    @Override
    public final void onCheckChanged(boolean z) {
        int i = 0;
        ChatStorageAdapter chatStorageAdapter;
        if (z) {
            chatStorageAdapter = this.activity.adapter;
            int count = chatStorageAdapter.getCount();
            // Marks positions 0 through count-1, so with 5 rows keys 0 to 4 are set to true; an
            // empty adapter sets none.
            while (i < count) {
                chatStorageAdapter.selectedItems.put(i, true);
                i++;
            }
            chatStorageAdapter.notifyDataSetChanged();
            // onSelectListener may be unset. When present, it receives (count, selected), the same
            // arguments as a single item change.
            if (chatStorageAdapter.onSelectListener != null) {
                chatStorageAdapter.onSelectListener.onSelected(count, chatStorageAdapter.getSelectedCount());
                return;
            }
            return;
        }
        chatStorageAdapter = this.activity.adapter;
        // Clearing the map deselects every row at once. The listener then receives the current
        // count and the adapter's selected count.
        chatStorageAdapter.selectedItems.clear();
        chatStorageAdapter.notifyDataSetChanged();
        if (chatStorageAdapter.onSelectListener != null) {
            chatStorageAdapter.onSelectListener.onSelected(chatStorageAdapter.getCount(), chatStorageAdapter.getSelectedCount());
        }
    }
}
