/*
 * Handles the chat screen's action click by opening an info screen for the current conversation,
 * started for a result. A group chat opens group info with the group's data; any other chat opens
 * single chat info. Both screens receive the conversation's row id.
 */
package com.cydedor.chat.message;

import android.content.Intent;

import com.cydedor.chat.base.Action;
import com.cydedor.chat.group.GroupInfoActivity;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupInfoData;

final class ChatActionClickListener implements Action.OnActionClickListener {
    final ChatActivity activity;

    ChatActionClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onActionClicked(Action action) {
        // Stays 0 when the activity has no conversation yet, so the info screen then receives 0 as
        // its id.
        long conversationId = 0;
        if (this.activity.conversation != null) {
            conversationId = this.activity.conversation.getRowId();
        }
        if (this.activity.isGroup) {
            GroupInfoData groupInfo = GroupManager.getInstance().findGroup(this.activity.groupId);
            ChatActivity host = this.activity;
            android.content.Intent intent = new Intent(host, GroupInfoActivity.class);
            intent.putExtra("key_data", groupInfo);
            intent.putExtra("key_conversation_id", conversationId);
            // Request code 6 here and 5 below let the result for each screen be told apart.
            host.startActivityForResult(intent, 6);
        }
        else {
            ChatActivity host = this.activity;
            android.content.Intent intent = new Intent(host, SingleChatInfoActivity.class);
            intent.putExtra("key_conversation_id", conversationId);
            host.startActivityForResult(intent, 5);
        }
        return;
    }
}
