/*
 * Searches the messages of one conversation, named by the key_conversation_id extra, using the
 * action bar search field. Picking a result hides the keyboard and, when needed, reloads the
 * current user or group conversation in ConversationManager from the picked message onward. It
 * then notifies that conversation's change and finishes with the picked message's row id as the
 * result.
 */
package com.cydedor.chat.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.message.adapter.SearchMessageAdapter;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.KeyboardUtil;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.Highlighter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息搜索
 */
public class SearchMessageActivity extends ActionBarActivity {

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.searchMessageEmptyView)
    TextView mEmptyTxt;

    /**
     * Null when the intent id matches no conversation; search then shows no results.
     */
    Conversation conversation;

    SearchMessageAdapter adapter;

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    // Shows the messages matching the keyword, or the empty hint when nothing matches.
    static void search(SearchMessageActivity activity, String keyword) {
        List<MessageData> messages;
        // With no conversation the result list is empty rather than null, so setData always
        // receives a list.
        if (activity.conversation == null) {
            messages = new ArrayList<>();
        } else {
            messages = activity.conversation.searchMessages(keyword);
        }
        activity.adapter.setData(messages, keyword);
        // The hint appears only for a non-empty keyword with no matches; clearing the field hides
        // it even though the list is then empty. Inside the hint, the keyword is highlighted in
        // the main color.
        if (!org.apache.commons.lang.StringUtils.isEmpty(keyword) && ListUtils.isNullOrEmpty(messages)) {
            activity.mEmptyTxt.setVisibility(View.VISIBLE);
            Spannable spannable = Highlighter.highlight(activity.getString(R.string.search_result_empty, keyword), keyword,
                    activity.getResources().getColor(R.color.main_color));
            activity.mEmptyTxt.setText(spannable);
            return;
        }
        activity.mEmptyTxt.setVisibility(View.GONE);
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        KeyboardUtil.hideKeyboard(actionBar.searchEdit);
        MessageData data = adapter.getItem(position);
        ConversationManager conversationManager = ConversationManager.getInstance();
        Conversation conversation;
        // Uses ConversationManager's current user or group, not this activity's conversation
        // field. When neither branch applies, nothing is reloaded but the result is still
        // returned.
        if (conversationManager.currentGroupId <= 0 && conversationManager.currentUserId > 0) {
            conversation = conversationManager.findUserConversation(conversationManager.currentUserId);
            long sequenceId = data.getRowId();
            MessageData firstMessage = conversation.getFirstMessage();
            // A reload happens only when the first loaded message's row id is greater than the
            // picked one, for example first 500 and picked 320. The count from getCountBehindId
            // then becomes both the conversation's sequence and the load start.
            if (null != firstMessage && firstMessage.getRowId() > sequenceId) {
                long i = conversationManager.messageDb.getCountBehindId(sequenceId,
                        conversationManager.currentUserId, false);

                conversation.setSequence(i);
                conversationManager.loadUserMessages(conversation, conversationManager.currentUserId, i);
                ConversationManager.notifyConversationChanged(conversation);
            }

        } else if (conversationManager.currentUserId <= 0 && conversationManager.currentGroupId > 0) {
            // Same reload for a group conversation, with the group flag passed as true to the
            // count query.
            conversation = conversationManager.findGroupConversation(conversationManager.currentGroupId);
            long sequenceId = data.getRowId();
            MessageData firstMessage = conversation.getFirstMessage();

            if (null != firstMessage && firstMessage.getRowId() > sequenceId) {
                long i = conversationManager.messageDb.getCountBehindId(sequenceId,
                        conversationManager.currentGroupId, true);

                conversation.setSequence(i);
                conversationManager.loadGroupMessages(conversation, conversationManager.currentGroupId, i);

                ConversationManager.notifyConversationChanged(conversation);
            }
        }

        Intent intent = new Intent();
        // The caller reads the picked row id under key_message_id.
        intent.putExtra("key_message_id",data.getRowId());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_message_activity);
        // A missing extra gives id 0.
        long conversationId = getIntent().getLongExtra("key_conversation_id",0L);
        conversation = ConversationManager.getInstance().findConversationById(conversationId);

        // The adapter receives the conversation even when it is null.
        adapter = new SearchMessageAdapter(conversation);
        mListView.setAdapter(adapter);

        // Search input lives in the action bar, and textWatcher receives its edits.
        actionBar.enableSearchWithHint(true, textWatcher, getString(R.string.search), "");

    }
}
