/*
 * Item long-click handler made by the conversation fragment's view binder; it passes every
 * argument to the fragment's onItemLongClick and returns its result, which tells the list whether
 * the long press was consumed.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

final class ConversationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatConversationFragment$$ViewBinder binder;
    final ChatConversationFragment fragment;

    ConversationItemLongClickListener(ChatConversationFragment$$ViewBinder binder, ChatConversationFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return fragment.onItemLongClick(adapterView, view, position, id);
    }
}
