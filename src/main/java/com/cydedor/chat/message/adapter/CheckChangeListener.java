package com.cydedor.chat.message.adapter;

import com.cydedor.chat.widget.MyCompoundButton.OnCheckChangeListener;

/**
 * Stores the new checked state for the captured position, then reports the total and selected
 * counts if a listener is set.
 */
final class CheckChangeListener implements OnCheckChangeListener {
    final ChatStorageAdapter.ViewHolder holder;
    final int position;
    
    CheckChangeListener(ChatStorageAdapter.ViewHolder paramViewHolder, int paramInt) {
        holder = paramViewHolder;
        position = paramInt;
    }
    
    @Override
    public final void onCheckChanged(boolean paramBoolean) {
        // Storing before notifying lets getSelectedCount include this change.
        holder.adapter.selectedItems.put(position, paramBoolean);
        if (holder.adapter.onSelectListener != null) {
            holder.adapter.onSelectListener.onSelected(holder.adapter.getCount(), holder.adapter.getSelectedCount());
        }
    }
}
