/*
 * Shows the messages that matched a search inside one conversation. The conversation is fixed at
 * construction, so every row shows the same avatar and title and only the message line differs.
 * setData stores the search keyword before passing the list to the base adapter. Each row's bind
 * parses emoji in the message text, then colours the keyword in the highlight colour read from
 * resources.
 */
package com.cydedor.chat.message.adapter;


import android.text.Spannable;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.GroupConversationAvatar;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.Highlighter;
import com.cydedor.chat.widget.emoji.EmojiParser;
import java.util.ArrayList;
import android.content.res.Resources;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

public final class SearchMessageAdapter extends BaseViewHolderAdapter<MessageData> {

    /**
     * The conversation being searched; whether it is a group decides which avatar view every row
     * shows.
     */
    Conversation conversation;
    int highlightColor;
    String keyword;

    public SearchMessageAdapter(Conversation conversation) {
        this.conversation = conversation;
        Resources res = AppContext.getAppContext().getResources();
        // Read once in the constructor rather than on every row bind.
        highlightColor = res.getColor(R.color.main_color);
    }

    @Override public final int getLayoutRes(int position) {
        return R.layout.search_message_list_item;
    }

    @Override public final ItemViewHolder<MessageData> createViewHolder(int position, View view) {
        return new SearchMessageAdapter.ViewHolder(this, view);
    }

    public final void setData(List<MessageData> data, String keyword) {
        // Set first so that any row bound from the new items finds this keyword.
        this.keyword = keyword;
        super.setItems(data);
    }

    static class ViewHolder extends ItemViewHolder {

            @Bind(R.id.avatar) ImageView mAvatar;
            @Bind(R.id.groupAvatar) GroupConversationAvatar mGroupAvatar;
            @Bind(R.id.name) TextView mName;
            @Bind(R.id.message) TextView mMessage;
            final SearchMessageAdapter adapter;

            ViewHolder(SearchMessageAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;

            }

            @Override public final void bind(Object object) {
                MessageData messageData = (MessageData) object;
                // Group conversations hide the single avatar and show the group avatar filled with
                // the group's members.
                if (adapter.conversation.isGroup()) {
                    mAvatar.setVisibility(View.GONE);
                    mGroupAvatar.setVisibility(View.VISIBLE);
                    final int groupId = adapter.conversation.groupId;
                    final ArrayList<UserBriefData> members = GroupManager.getInstance().getMembersOfGroup(groupId);
                    mGroupAvatar.setMembers(members);
                } else {
                    mAvatar.setVisibility(View.VISIBLE);
                    mGroupAvatar.setVisibility(View.GONE);
                    int targetId = adapter.conversation.getTargetId();
                    final ContactManager contactManager = ContactManager.getInstance();
                    FriendData friend = contactManager.findFriend(targetId);
                    // If the peer is not found among friends, no avatar is loaded.
                    if (friend != null) {
                        AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, mAvatar);
                    }
                }

                final ConversationManager manager = ConversationManager.getInstance();
                String title = manager.getConversationTitle(adapter.conversation);
                mName.setText(title);

                // Every item must carry a TextMessage as its content; any other content type fails
                // this cast.
                String content = ((TextMessage) messageData.content).text;
                CharSequence newContent = EmojiParser.parseEmoji(content);
                // Emoji are parsed first, so the keyword is matched against the parsed text with
                // the adapter's highlight colour.
                Spannable sp = Highlighter.highlight(newContent, adapter.keyword, adapter.highlightColor);
                mMessage.setText(sp);
            }
        }
}
