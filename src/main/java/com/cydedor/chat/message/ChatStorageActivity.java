/*
 * Screen that lists conversations with their storage use and lets the user clear the selected
 * ones. onCreate starts a background load, and each delete starts another. Selection changes from
 * the adapter go to a select listener. updateReleaseSize turns the current selection into the
 * freed-space label using sizes cached by ChatStorageManager.
 */
package com.cydedor.chat.message;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.message.adapter.ChatStorageAdapter;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ConversationRef;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.widget.MyCheckBox;

public class ChatStorageActivity extends ActionBarActivity {
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.deleteBtn)
    Button mDeleteBtn;
    @Bind(R.id.releaseSizeTxt)
    TextView mReleaseSizeTxt;
    @Bind(R.id.selectAllCheckBox)
    MyCheckBox mSelectAllCheckBox;

    ChatStorageAdapter adapter;

    private ChatStorageAdapter.OnSelectListener selectListener = new ChatStorageSelectListener(this);

    @OnClick(R.id.deleteBtn)
    public void onDeleteClick(View view){
        // Each selected conversation is reset through ConversationManager before the reload
        // starts, so the reload sees the cleared state.
        for(ConversationRef ref : adapter.getSelectedItems()){
            ConversationManager.getInstance().resetConversation(ref.conversation);
        }
        loadConversations();
        // After a delete the button is disabled and the size hint hidden until the user selects
        // again.
        mDeleteBtn.setEnabled(false);
        mReleaseSizeTxt.setVisibility(View.INVISIBLE);
    }


    private void loadConversations() {
       // Every call starts a new plain thread, which keeps the load off the UI thread.
       new Thread(new ConversationLoadTask(this)).start();
    }

    // Shows the total storage used by the selected conversations.
    static void updateReleaseSize(ChatStorageActivity activity) {
        // Adds up the cached size of each selected conversation. A conversation that
        // ChatStorageManager has not measured yet adds 0, so 2048 bytes plus one unmeasured
        // conversation gives 2048 before formatting.
        long size = 0L;
        for (ConversationRef ref : activity.adapter.getSelectedItems()) {
            Conversation conversation = ref.conversation;
            size += ChatStorageManager.getInstance().getConversationSize(conversation.getRowId());
        }
        String sizeText = Formatter.formatFileSize(AppContext.getAppContext(), size);
        activity.mReleaseSizeTxt.setText(activity.getString(R.string.release_size_hint, sizeText));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_storage_activity);
        setTitle(R.string.clear_hichat_storage);
        adapter = new ChatStorageAdapter();
        mListView.setAdapter(adapter);
        adapter.onSelectListener = selectListener;
        mSelectAllCheckBox.checkChangeListener = new ChatStorageCheckListener(this);
        // The progress indicator appears before the first load starts.
        showProgress(getString(R.string.loading),true);
        loadConversations();
    }
}
