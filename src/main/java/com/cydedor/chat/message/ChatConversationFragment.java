/*
 * Shows ConversationManager's conversation list and a network error banner. The adapter is made in
 * onCreate, attached in onViewCreated and refilled on login and message events, while enable
 * events and the initial MQTT state decide the banner. A tap opens ChatActivity for that
 * conversation, and a long press offers a one-entry menu handled by ConversationDeleteListener.
 */
package com.cydedor.chat.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.event.EnableEvent;
import com.cydedor.chat.event.LoginEvent;
import com.cydedor.chat.message.adapter.ConversationAdapter;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.message.mqtt.MessageTimestamp;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationFragment extends BaseFragment {

    ConversationAdapter adapter;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.networkError)
    View mNetworkError;

    /**
     * The argument means connected: true hides the banner with GONE, false shows it; a detached
     * fragment is left untouched.
     */
    private void setNetworkErrorVisible(boolean visible) {
        if (isDetached()) return;
        mNetworkError.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void refreshConversations() {
        // Every refresh path, from events or view creation, ends here and hands the adapter the
        // manager's current list.
        adapter.setItems(ConversationManager.getInstance().conversations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any view exists, so refreshConversations has an adapter even while no view
        // is attached.
        adapter = new ConversationAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_conversation_fragment, null);

        return view;
    }

    public void onEventMainThread(LoginEvent event) {
        refreshConversations();
    }

    public void onEventMainThread(EnableEvent event) {
        // event.enabled is passed as the connected flag, so true hides the banner.
        setNetworkErrorVisible(event.enabled);
    }

    public void onEventMainThread(MessageTimestamp messageTimestamp) {
        refreshConversations();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = adapter.getItem(position);
        logDebug("conversation click " + conversation);

        Context context = getActivity();
        Intent intent = new Intent(context, ChatActivity.class);
        // ChatImageListActivity reads the same "key_conversation_id" extra to look the
        // conversation up by row id.
        intent.putExtra("key_conversation_id", conversation.getRowId());
        context.startActivity(intent);
    }

    @OnItemLongClick(R.id.listview)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = adapter.getItem(position);
        logDebug("conversation long click " + conversation);
        List<String> opList = new ArrayList<>();
        opList.add(getString(R.string.delete_conversation));
        // The only option, at index 0, is delete; the listener gets both this fragment and the
        // pressed conversation.
        ListDialogFragment fragment = ListDialogFragment.newInstance(opList, new ConversationDeleteListener(this, conversation));
        fragment.show(getFragmentManager(), ListDialogFragment.class.getSimpleName());
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setAdapter(adapter);
        refreshConversations();
        boolean networkConnected = MessageManager.getInstance().mqttManager.isConnected();
        // MessageManager.enabled works once: the first view created while it is set also counts a
        // connection in progress, then clears it. Example: enabled and connecting but not yet
        // connected hides the banner; a later view in the same state shows it.
        if (MessageManager.getInstance().enabled) {
            networkConnected = networkConnected
                    || MessageManager.getInstance().mqttManager.isConnecting();
            MessageManager.getInstance().enabled = false;
        }
        setNetworkErrorVisible(networkConnected);
    }
}
