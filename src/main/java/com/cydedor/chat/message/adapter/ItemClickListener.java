/*
 * Forwards a click on a row to the adapter's selection toggle, for the position captured when the
 * listener was made.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ChatStorageAdapter.ViewHolder holder;
    final int position;
    
    ItemClickListener(ChatStorageAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        ChatStorageAdapter.toggleSelection(holder.adapter, position);
    }
}
