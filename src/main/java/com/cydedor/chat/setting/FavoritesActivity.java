/*
 * Favorites screen that lists FavoriteManager's messages through a FavoriteAdapter with its own
 * VoicePlayer; long clicks go to FavoriteLongClickListener, which holds this activity. Forwarding
 * takes two steps: forwardMessage remembers the message and opens the contact chooser, and
 * onActivityResult sends a copy to the chosen user.
 */
package com.cydedor.chat.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.favorite.FavoriteAdapter;
import com.cydedor.chat.favorite.FavoriteManager;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.VoicePlayer;

import java.util.ArrayList;

public class FavoritesActivity extends ActionBarActivity {

  @Bind(R.id.listview)
  ListView mListView;
  FavoriteAdapter adapter;
  /**
   * Message waiting for a forward target; forwardMessage sets it and it is cleared once the copy
   * is sent.
   */
  MessageData selectedMessage;

  /**
   * 转发收藏的消息：只处理类型0和2，先选择接收人
   */
  void forwardMessage(MessageData message) {
    // Other message types are ignored and leave any earlier selection in place.
    int type = message.messageType;
    if (type == 0 || type == 2) {
      selectedMessage = message;
      ActivityLauncher.startChooseContactsForward(this);
    }
  }

  void removeFavorite(MessageData message) {
    FavoriteManager manager = FavoriteManager.getInstance();
    // The row is deleted from storage and then from the in-memory list, and the adapter is given
    // the list again so it refreshes.
    manager.messageDao.deleteById(message.getRowId());
    manager.messages.remove(message);
    adapter.setItems(FavoriteManager.getInstance().messages);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Request code 3 is the only one handled. Only the first selected user receives the copy,
        // and an empty list or no pending message leaves selectedMessage as it was.
        case 3: {
          ArrayList<Integer> selectedMembers =
              data.getIntegerArrayListExtra("key_selected_users");
          if (!ListUtils.isNullOrEmpty(selectedMembers)) {
            int userId = selectedMembers.get(0);
            if (selectedMessage != null) {
              int fromId = AccountManager.getInstance().currentAccountId;
              // The copy is a new message from the current account with the original type and
              // content, marked hidden and not mentioned, and added to the user's conversation
              // (created if missing) before it is sent.
              MessageData passMsg = new MessageData(fromId, userId, selectedMessage.messageType);
              passMsg.mentioned = false;
              passMsg.hidden = true;
              passMsg.content = selectedMessage.content;
              Conversation c = ConversationManager.getInstance().getOrCreateUserConversation(userId);
              ConversationManager.getInstance().addMessage(c, passMsg);
              //发送消息
              MessageManager.getInstance().sendMessage(passMsg);
              selectedMessage = null;
            }
          }
        }
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.favorites_activity);
    setActionBarTitle(getString(R.string.favorite));
    adapter = new FavoriteAdapter(this, new VoicePlayer());
    adapter.setItems(FavoriteManager.getInstance().messages);
    mListView.setAdapter(adapter);
    mListView.setOnItemLongClickListener(new FavoriteLongClickListener(this));
  }


}
