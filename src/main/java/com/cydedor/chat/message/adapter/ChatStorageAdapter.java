package com.cydedor.chat.message.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.ConversationRef;

import java.util.ArrayList;
import java.util.List;

/**
 * List of conversations with a selection checkbox on each row. Selection is keyed by list
 * position, not by item, so it is only valid for the list it was built against.
 */
public final class ChatStorageAdapter  extends BaseViewHolderAdapter<ConversationRef> {

    public ChatStorageAdapter$OnSelectListener onSelectListener;
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    // Flips the selection of one item and reports the new totals to the listener.
    static void toggleSelection(ChatStorageAdapter adapter, int position) {
        // SparseBooleanArray.get returns false for a position never set, so the first toggle of
        // any row selects it.
        boolean selected = !adapter.selectedItems.get(position);
        adapter.selectedItems.put(position, selected);
        // The whole list is redrawn so the row's checkbox picks up the new state.
        adapter.notifyDataSetChanged();
        if (adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelected(adapter.getCount(), adapter.getSelectedCount());
        }
    }

    /**
     * Only true entries are counted. A deselected position stays in the array as false, so size()
     * alone would overcount: toggling position 3 twice leaves {3: false}, with size 1 and count 0.
     */
    public final int getSelectedCount() {
        int count = 0;
        int total = selectedItems.size();
        for (int i = 0; i < total; i++) {
            if (selectedItems.valueAt(i)) {
                count++;
            }
        }
        return count;
    }


    /**
     * Results come out in ascending position order, the key order of SparseBooleanArray.
     */
    public final List<ConversationRef> getSelectedItems() {
        int total = selectedItems.size();
        List<ConversationRef> selectedItemsList = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            if (selectedItems.valueAt(i)) {
                int position = selectedItems.keyAt(i);
                selectedItemsList.add(getItem(position));
            }
        }
        return selectedItemsList;
    }

    @Override protected final int getLayoutRes(int position) {
        return R.layout.chat_storage_item;
    }


    @Override protected final ItemViewHolder<ConversationRef> createViewHolder(int position, View view) {
        return new ChatStorageAdapter$ViewHolder(this, view);
    }

    @Override
    protected final void bindViewHolder(View convertView, int position) {
        super.bindViewHolder(convertView, position);
        ChatStorageAdapter$ViewHolder holder = (ChatStorageAdapter$ViewHolder) convertView.getTag();
        holder.bindItem(position, getItem(position));
    }

    @Override
    public final void setItems(final List<ConversationRef> refList) {
        // Replacing the list clears every selection, because the stored positions index the
        // previous list.
        selectedItems = new SparseBooleanArray(refList.size());
        super.setItems(refList);
    }

}
