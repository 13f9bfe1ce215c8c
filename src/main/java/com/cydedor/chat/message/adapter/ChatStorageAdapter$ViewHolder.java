package com.cydedor.chat.message.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.GroupConversationAvatar;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ConversationRef;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.MyCheckBox;

import java.util.ArrayList;

/**
 * Row for one stored conversation: an avatar, a title, a size text and a selection checkbox.
 */
class ChatStorageAdapter$ViewHolder extends ItemViewHolder {

        @Bind(R.id.avatar) ImageView mAvatar;
        @Bind(R.id.groupAvatar) GroupConversationAvatar mGroupAvatar;
        @Bind(R.id.name) TextView mName;
        @Bind(R.id.size) TextView mSize;
        @Bind(R.id.deleteSelectCheckBox) MyCheckBox mSelectCheckBox;

        final ChatStorageAdapter adapter;

        ChatStorageAdapter$ViewHolder(ChatStorageAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

        }

        /**
         * Left empty on purpose. The adapter calls bindItem instead, because that method needs the
         * position to read the selection state.
         */
        @Override public final void bind(Object object) {

        }
        public final void bindItem(final int position, ConversationRef conversationRef) {
            // A new listener is made on each bind so it carries this row's current position, since
            // the view may be reused for another position.
            itemView.setOnClickListener(new ItemClickListener(this,position));
            Conversation conversation = conversationRef.conversation;
            if (conversation.isGroup()) {
                // Both avatar views are set on every bind, because a reused row may last have
                // shown the other kind.
                mAvatar.setVisibility(View.GONE);
                mGroupAvatar.setVisibility(View.VISIBLE);
                final int groupId = conversation.groupId;
                final ArrayList<UserBriefData> members = GroupManager.getInstance().getMembersOfGroup(groupId);
                mGroupAvatar.setMembers(members);
            } else {
                mAvatar.setVisibility(View.VISIBLE);
                mGroupAvatar.setVisibility(View.GONE);
                String targetId = conversation.getTargetId();
                FriendData friend = ContactManager.getInstance().findFriend(targetId);
                // When the target is not a friend, nothing is loaded and the image view keeps
                // whatever it showed before.
                if (friend != null) {
                    AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, mAvatar);
                }
            }

            String title = ConversationManager.getInstance().getConversationTitle(conversation);
            mName.setText(title);
            // The checkbox state always comes from the adapter's array. Positions that were never
            // toggled read as unchecked.
            mSelectCheckBox.setChecked(adapter.selectedItems.get(position));
            mSelectCheckBox.checkChangeListener = new CheckChangeListener(this,position);

            // The value is formatted as a human-readable byte count using the device locale's
            // units.
            String size = Formatter.formatFileSize(AppContext.getAppContext(), conversationRef.timestamp);
            mSize.setText(size);
        }
    }
