/*
 * Reloads the chat on a pull-to-refresh with a larger message window: it sets the success label,
 * bumps the conversation's seqHigh, loads group or one-to-one messages by the conversation type,
 * then refreshes the activity's list.
 */
package com.cydedor.chat.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.R;
import com.cydedor.chat.message.data.Conversation;

final class ChatPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChatActivity activity;

    ChatPullRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String msg = activity.getString(R.string.succeed);

        activity.mPullListView.setLastUpdatedLabel(msg);
        Conversation conversation = activity.conversation;
        conversation.seqHigh++;
        if (conversation.isGroup()) {
            // seqHigh is raised first, so each pull passes 20 more than the last: with seqLow 5,
            // seqHigh going from 1 to 2 gives 2 * 20 + 5 = 45.
            ConversationManager.getInstance().loadGroupMessages(conversation, conversation.groupId, conversation.seqHigh * 20 + conversation.seqLow);
        } else {
            ConversationManager.getInstance().loadUserMessages(conversation, conversation.singleId, conversation.seqHigh * 20 + conversation.seqLow);
        }

        activity.refreshMessages();
    }
}
