/*
 * Item-click handler made by the conversation fragment's view binder; it passes the adapter view,
 * row view, position and row id unchanged to the fragment's onItemClick, which holds all the
 * logic.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ChatConversationFragment$$ViewBinder binder;
    final ChatConversationFragment fragment;

    ConversationItemClickListener(ChatConversationFragment$$ViewBinder binder, ChatConversationFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.onItemClick(adapterView, view, position, id);
    }
}
