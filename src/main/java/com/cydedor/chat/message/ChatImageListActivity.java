/*
 * Shows the images of one conversation in a grid. onCreate finds the conversation by the row id
 * passed as "key_conversation_id", gives the adapter only its image messages, and shows the empty
 * text when there are none or no conversation matches. Tapping a tile opens the large-image viewer
 * for that message within the conversation.
 */
package com.cydedor.chat.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.message.adapter.ChatImageListAdapter;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatImageListActivity extends ActionBarActivity {

    private ChatImageListAdapter imageAdapter;
    @Bind(R.id.gridView)
    GridView mGridView;
    @Bind(R.id.imageEmptyView)
    TextView mImageEmptyView;
    /**
     * Null when the intent has no id or the id matches no conversation; the grid then stays empty.
     */
    private Conversation conversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_image_list_activity);

        imageAdapter = new ChatImageListAdapter();
        mGridView.setAdapter(imageAdapter);

        setTitle(R.string.chat_file);
        Intent intent = getIntent();
        if (intent.hasExtra("key_conversation_id")) {
            // The 0 default is never used, because hasExtra was checked first.
            long conversationId = intent.getLongExtra("key_conversation_id", 0);
            conversation = ConversationManager.getInstance().findConversationById(conversationId);
        }

        if (conversation != null) {
            List<MessageData> datas = ConversationManager.getInstance().getMessages(conversation);
            final List<MessageData> imageDatas = new ArrayList<>();
            // Message type 2 holds images
            for (MessageData data : datas) {
                if (data.messageType == 2) {
                    imageDatas.add(data);
                }
            }

            // A conversation with only text messages leaves imageDatas empty, so the empty text
            // shows over an empty grid.
            mImageEmptyView.setVisibility(ListUtils.isNullOrEmpty(imageDatas) ? View.VISIBLE : View.GONE);
            imageAdapter.setItems(imageDatas);
        } else {
            mImageEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @OnItemClick(R.id.gridView)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageData messageData = imageAdapter.getItem(position);
        // Grid items exist only when a conversation was found, so conversation is non-null here.
        ActivityLauncher.startShowBigImage(this, messageData.getRowId(), conversation.getRowId(), false);
    }
}
