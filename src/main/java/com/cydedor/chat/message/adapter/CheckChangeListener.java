/*
 * Records a checkbox change for one list position in the adapter's selection map, then reports the
 * total item count and the selected count to the adapter's listener when one is set.
 */
package com.cydedor.chat.message.adapter;

import com.cydedor.chat.widget.MyCompoundButton.OnCheckChangeListener;

final class CheckChangeListener implements OnCheckChangeListener {
    final ChatStorageAdapter.ViewHolder holder;
    final int position;
    
    CheckChangeListener(ChatStorageAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void onCheckChanged(boolean checked) {
        holder.adapter.selectedItems.put(position, checked);
        if (holder.adapter.onSelectListener != null) {
            holder.adapter.onSelectListener.onSelected(holder.adapter.getCount(), holder.adapter.getSelectedCount());
        }
    }
}
