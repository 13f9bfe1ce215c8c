/*
 * Binds one conversation to a list row: it shows the newest message, or the draft when there is
 * one, with its time, the unread count and the title, then fills in the group or friend parts. The
 * constructor looks up only the views that the conversation's kind uses, so a holder built for a
 * group row must be bound to group conversations and a single-chat holder to single ones; the
 * views it did not look up stay null. Names, members and avatars are read from the contact, group
 * and conversation managers each time a row is bound.
 */
package com.cydedor.chat.message.adapter;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.GroupConversationAvatar;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.DateFormatter;
import com.cydedor.chat.utils.UserNameUtil;
import com.cydedor.chat.widget.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.Date;

public final class ConversationHolder extends ItemViewHolder {
    final ConversationAdapter adapter;
    ImageView avatarView;
    GroupConversationAvatar groupAvatar;
    TextView nameText;
    TextView mentionedText;
    TextView fromText;
    TextView unreadText;
    TextView messageText;
    TextView draftText;
    TextView timeText;
    View stateView;
    RelativeLayout layoutView;
    
    /**
     * Group rows get the composite avatar, the mention badge and the sender label, while single
     * rows get a plain avatar image.
     */
    public ConversationHolder(ConversationAdapter adapter, View view, Conversation conversation) {
        super(view);
        this.adapter = adapter;
        if (conversation.isGroup()) {
            groupAvatar = ((GroupConversationAvatar) view.findViewById(R.id.groupAvatar));
            mentionedText = ((TextView) view.findViewById(R.id.mentioned));
            fromText = ((TextView) view.findViewById(R.id.from));
        } else {
            avatarView = ((ImageView) view.findViewById(R.id.avatar));
        }
        nameText = ((TextView) view.findViewById(R.id.name));
        unreadText = ((TextView) view.findViewById(R.id.unread_msg_number));
        messageText = ((TextView) view.findViewById(R.id.message));
        draftText = ((TextView) view.findViewById(R.id.draft));
        timeText = ((TextView) view.findViewById(R.id.time));
        stateView = view.findViewById(R.id.msg_state);
        layoutView = ((RelativeLayout) view.findViewById(R.id.list_itease_layout));
    }
    
    @Override
    public final void bind(Object item) {
        Conversation conversation = (Conversation) item;
        MessageData lastMessage;
        if (conversation.messages.isEmpty()) {
            lastMessage = null;
        } else {
            lastMessage = conversation.messages.get(conversation.messages.size() - 1);
        }
        MessageData draft = conversation.draft;
        // A draft takes the last message's place for the preview text and time, and the draft
        // label is shown next to it.
        if (draft != null) {
            draftText.setVisibility(View.VISIBLE);
            lastMessage = draft;
        } else {
            draftText.setVisibility(View.GONE);
        }
        if (lastMessage != null) {
            // getDesc gives the text itself for text content and a fixed hint string for audio and
            // image content; EmojiParser turns that into the Spannable shown.
            Spannable spannable = EmojiParser.parse(lastMessage.content.getDesc());
            messageText.setText(spannable);
            timeText.setText(DateFormatter.formatMessageTime(new Date(lastMessage.time)));
        }
        int unread = conversation.unreadCount;
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero,
        // and the count text is set either way.
        unreadText.setVisibility(unread == 0 ? View.INVISIBLE : View.VISIBLE);
        unreadText.setText(String.valueOf(unread));
        ConversationManager.getInstance();
        String title = ConversationManager.getConversationTitle(conversation);
        nameText.setText(title);
        if (conversation.isGroup()) {
            int groupId = conversation.groupId;
            ArrayList<UserBriefData> members = GroupManager.getInstance().getMembersOfGroup(groupId);
            groupAvatar.setMembers(members);
            if (lastMessage != null) {
                // For group messages, from holds the sender's member id, which labels the preview
                // with that member's display name and a colon.
                int memberId = lastMessage.from;
                UserBriefData member = GroupManager.getInstance().getGroupMember(groupId, memberId);
                if (member != null) {
                    fromText.setText(UserNameUtil.getDisplayName(member) + ":");
                }
            }
            // hasMentionOfMe scans text messages for an @-mention of the current user's name.
            if (conversation.hasMentionOfMe()) {
                mentionedText.setVisibility(View.VISIBLE);
            } else {
                mentionedText.setVisibility(View.GONE);
            }
        } else {
            // Single conversations target the friend id, and when no friend is found the avatar
            // image is not touched.
            FriendData friend = ContactManager.getInstance().findFriend(conversation.getTargetId());
            if (friend != null) {
                AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friend, avatarView);
            }
        }
    }
}
