/*
 * Lists conversations with their storage size and a checkbox so that several can be picked at
 * once. Selection lives in selectedItems, a sparse map from list position to a flag.
 * toggleSelection flips one entry, redraws the list and reports the item count and the selected
 * count to onSelectListener. setItems replaces the map, so a new list starts with nothing
 * selected. Each row's ViewHolder shows either a friend avatar or a group avatar, the conversation
 * title and a formatted size. It also installs click and check listeners tied to the row's
 * position.
 */
package com.cydedor.chat.message.adapter;


import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.GroupConversationAvatar;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.MyCheckBox;
import android.util.SparseBooleanArray;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.ConversationRef;

import java.util.ArrayList;
import java.util.List;

public final class ChatStorageAdapter  extends BaseViewHolderAdapter<ConversationRef> {

    public ChatStorageAdapter.OnSelectListener onSelectListener;
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    // Flips the selection of one item and reports the new totals to the listener.
    static void toggleSelection(ChatStorageAdapter adapter, int position) {
        // A position never put into the map reads as false, so the first toggle of a row selects
        // it. Toggling position 3 twice leaves the entry 3 -> false rather than removing it.
        boolean selected = !adapter.selectedItems.get(position);
        adapter.selectedItems.put(position, selected);
        adapter.notifyDataSetChanged();
        if (adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelected(adapter.getCount(), adapter.getSelectedCount());
        }
    }

    /**
     * Counts the entries whose flag is true, not the map's size, because deselected rows stay in
     * the map as false. For {0:true, 2:false, 5:true} it returns 2.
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
     * SparseBooleanArray keeps its keys in ascending order, so the result follows list position.
     * Each position is resolved through getItem, so the map must match the items currently set.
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

    @Override public final int getLayoutRes(int position) {
        return R.layout.chat_storage_item;
    }


    @Override public final ItemViewHolder<ConversationRef> createViewHolder(int position, View view) {
        return new ChatStorageAdapter.ViewHolder(this, view);
    }

    @Override
    public final void bindViewHolder(View convertView, int position) {
        // The holder stored as the row's tag is cast back and given the position through bindItem,
        // because bind(Object) here does nothing and the row needs its position.
        super.bindViewHolder(convertView, position);
        ChatStorageAdapter.ViewHolder holder = (ChatStorageAdapter.ViewHolder) convertView.getTag();
        holder.bindItem(position, getItem(position));
    }

    @Override
    public final void setItems(final List<ConversationRef> refList) {
        // A new empty map sized to the new list, so positions selected in an earlier list do not
        // carry over to rows that now hold other conversations.
        selectedItems = new SparseBooleanArray(refList.size());
        super.setItems(refList);
    }

    /**
     * Called after each toggle with the number of items in the list and the number selected.
     */
    public interface OnSelectListener {
    	public void onSelected(int totalCount, int selectedCount);
    }

    static class ViewHolder extends ItemViewHolder {

            @Bind(R.id.avatar) ImageView mAvatar;
            @Bind(R.id.groupAvatar) GroupConversationAvatar mGroupAvatar;
            @Bind(R.id.name) TextView mName;
            @Bind(R.id.size) TextView mSize;
            @Bind(R.id.deleteSelectCheckBox) MyCheckBox mSelectCheckBox;

            final ChatStorageAdapter adapter;

            ViewHolder(ChatStorageAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;

            }

            /**
             * Left empty; rows are filled through bindItem, which also needs the position.
             */
            @Override public final void bind(Object object) {

            }
            public final void bindItem(final int position, ConversationRef conversationRef) {
                // A new listener is made on each bind so it captures this row's current position,
                // since the row view is reused for other positions.
                itemView.setOnClickListener(new ItemClickListener(this,position));
                Conversation conversation = conversationRef.conversation;
                // Group conversations hide the single avatar and show the group avatar filled with
                // the group's members.
                if (conversation.isGroup()) {
                    mAvatar.setVisibility(View.GONE);
                    mGroupAvatar.setVisibility(View.VISIBLE);
                    final int groupId = conversation.groupId;
                    final ArrayList<UserBriefData> members = GroupManager.getInstance().getMembersOfGroup(groupId);
                    mGroupAvatar.setMembers(members);
                } else {
                    mAvatar.setVisibility(View.VISIBLE);
                    mGroupAvatar.setVisibility(View.GONE);
                    int targetId = conversation.getTargetId();
                    FriendData friend = ContactManager.getInstance().findFriend(targetId);
                    // If the peer is not found among friends, no avatar is loaded.
                    if (friend != null) {
                        AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, mAvatar);
                    }
                }

                String title = ConversationManager.getInstance().getConversationTitle(conversation);
                mName.setText(title);
                // The checked state comes from the selection map, so a row scrolled back into view
                // shows its stored selection.
                mSelectCheckBox.setChecked(adapter.selectedItems.get(position));
                mSelectCheckBox.checkChangeListener = new CheckChangeListener(this,position);

                // formatFileSize renders the byte count with a unit suited to the device locale.
                String size = Formatter.formatFileSize(AppContext.getAppContext(), conversationRef.size);
                mSize.setText(size);
            }
        }
}
