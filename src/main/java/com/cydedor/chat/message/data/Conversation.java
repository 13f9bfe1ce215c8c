/*
 * A chat conversation, single or group by type (0 or 1), holding its loaded messages, an optional
 * draft, the unread count and a paging sequence split into seqHigh and seqLow. The search and
 * mention checks take messages from ConversationManager and keep only text messages. The message
 * list is a CopyOnWriteArrayList, so the loops here walk a snapshot and a concurrent add does not
 * make them throw.
 */
package com.cydedor.chat.message.data;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.db.BaseDbData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.UserNameUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.StringUtils;

public class Conversation extends BaseDbData implements Serializable {
    public int singleId;
    public int groupId;
    public long timestamp;
    public List<MessageData> messages = new CopyOnWriteArrayList();
    public MessageData draft;
    public int unreadCount;
    public int type;
    /**
     * Together these hold a sequence as seqHigh * 20 + seqLow; see setSequence.
     */
    public int seqLow = 0;
    public int seqHigh = 1;
    
    public Conversation(int singleId, int groupId, long timestamp, int type) {
        this.singleId = singleId;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.type = type;
    }
    
    public Conversation(long rowId, int singleId, int groupId, long timestamp, int type) {
        super(rowId);
        this.singleId = singleId;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.type = type;
    }
    
    /**
     * Type 0 returns the single-chat id; every other type, including 1 for groups, returns
     * groupId.
     */
    public final int getTargetId() {
        if (type == 0) {
            return singleId;
        }
        return groupId;
    }
    
    /**
     * Returns text messages containing the query. The result is empty without searching when no
     * messages are loaded or the query is empty.
     */
    public final List<MessageData> searchMessages(String keyword) {
        List<MessageData> result = new ArrayList();
        if (ListUtils.isNullOrEmpty(messages)) {
            return result;
        }
        // Both guards return an empty list, so the manager is never asked to search with an empty
        // keyword from here.
        if (StringUtils.isEmpty(keyword)) {
            return result;
        }
        Object iterator = ConversationManager.getInstance().searchMessages(this, keyword).iterator();
        while (((Iterator) iterator).hasNext()) {
            MessageData data = (MessageData) ((Iterator) iterator).next();
            // Only type 0 (text) is cast to TextMessage, so audio, image and system messages never
            // match.
            if ((data.messageType == 0) && (((TextMessage) data.content).text.contains(keyword))) {
                result.add(data);
            }
        }
        return result;
    }
    
    public final void setMessages(List<MessageData> newMessages) {
        // Clears and refills the same list object rather than replacing it, so code holding a
        // reference to messages sees the new contents.
        messages.clear();
        messages.addAll(newMessages);
    }
    
    public final void setSequence(long sequence) {
        // Example: sequence 47 gives seqHigh 2 and seqLow 7.
        seqHigh = ((int) (sequence / 20L));
        seqLow = ((int) (sequence % 20L));
    }
    
    public final boolean isGroup() {
        return type == 1;
    }
    
    public final MessageData getFirstMessage() {
        if (messages.isEmpty()) {
            return null;
        }
        return (MessageData) messages.get(0);
    }
    
    public final MessageData findMessage(long rowId) {
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            MessageData data = (MessageData) iterator.next();
            if (data.getRowId() == rowId) {
                return data;
            }
        }
        return null;
    }
    
    public final boolean hasMentionOfMe() {
        if (ListUtils.isNullOrEmpty(messages)) {
            return false;
        }
        // The name searched for is the display name of the user's group membership when it has a
        // non-empty nickname, otherwise the account nickname.
        Object localObject2 = AccountManager.getInstance().currentUserInfo;
        Object localObject1 = GroupManager.getInstance().getGroupMember(groupId, ((UserInfoData) localObject2).id);
        if ((localObject1 != null) && (!StringUtils.isEmpty(((UserBriefData) localObject1).nickName))) {
            localObject1 = UserNameUtil.getDisplayName((UserBriefData) localObject1);
        } else {
            localObject1 = ((UserInfoData) localObject2).nickName;
        }
        // Hidden messages and types other than text are skipped, so the type 3 hidden notices made
        // by MessageData.createSystem and createMentionNotice never count here.
        Iterator iterator = ConversationManager.getInstance().searchMessages(this, "").iterator();
        while (iterator.hasNext()) {
            localObject2 = (MessageData) iterator.next();
            if ((((MessageData) localObject2).messageType == 0) && (!((MessageData) localObject2).hidden) && (((MessageData) localObject2).mentioned)) {
                String text = ((TextMessage) ((MessageData) localObject2).content).text;
                localObject2 = Constants.separator.toString();
                // First pattern is '@', the name, then the separator; for the name Ann the text
                // must contain '@Ann' followed by the separator.
                StringBuilder builder = new StringBuilder("@");
                builder.append((String) localObject1);
                builder.append((String) localObject2);
                if (text.contains(builder.toString())) {
                    return true;
                }
                // Second pattern is the separator twice followed by a newline, matched whatever
                // the user's name.
                builder = new StringBuilder();
                builder.append((String) localObject2);
                builder.append((String) localObject2);
                builder.append("\n");
                if (text.contains(builder.toString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
