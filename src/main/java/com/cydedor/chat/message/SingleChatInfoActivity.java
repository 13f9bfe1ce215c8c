/*
 * Info screen for a one-to-one chat that offers search, the chat's file list and clearing the
 * records, all keyed by the conversation id from the intent. A RESULT_OK coming back for request
 * code 1 passes straight to this screen's caller and the screen closes.
 */
package com.cydedor.chat.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.DialogUtil;

public class SingleChatInfoActivity extends ActionBarActivity {
    /**
     * 0 when the intent has no key_conversation_id.
     */
    long conversationId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // The returned intent is handed on unchanged; other request codes and
                // cancellations change nothing.
                switch (requestCode) {
                    case 1:
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_chat_info_activity);
        setTitle(R.string.single_chat_info_title);
        conversationId = getIntent().getLongExtra("key_conversation_id", 0);
    }

    @OnClick(R.id.searchChatRecordsLayoutId)
    public void onSearchChatRecordsClick(View view) {
        ActivityLauncher.startSearchMessage(this, 1, conversationId);
    }

    @OnClick(R.id.chatFileLayoutId)
    public void onChatFileClick(View view) {
        ActivityLauncher.startChatImageList(this, conversationId);
    }

    @OnClick(R.id.clearChatRecordsLayoutId)
    public void onClearChatRecordsClick(View view) {
        String title = getString(R.string.clear_chat_records);
        // Nothing is cleared here; the dialog's confirm goes to ClearConversationDialogListener
        // built with this activity.
        DialogUtil.showConfirmDialog(this, getString(R.string.prompt), title, new ClearConversationDialogListener(this)).show();
    }

}
