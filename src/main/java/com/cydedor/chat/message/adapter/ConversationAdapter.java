/*
 * Lists conversations, with one row layout for group chats and another for one-to-one chats.
 * getView inflates a new row on every call and ignores the passed convertView. A row built for one
 * layout is therefore never rebound as the other. Each row gets a ConversationHolder built with
 * its conversation before the base binding runs.
 */
package com.cydedor.chat.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.utils.AppContext;

public final class ConversationAdapter extends BaseViewHolderAdapter<Conversation> {

    @Override public final int getLayoutRes(int position) {
        Conversation conversation = getItem(position);
        if (conversation.isGroup()) {
            return R.layout.conversation_item_group;
        } else {
            return R.layout.conversation_item_single;
        }
    }

    @Override public final ItemViewHolder<Conversation> createViewHolder(final int position, View convertView) {
        Conversation conversation = getItem(position);
        // The conversation for this position goes to the holder when it is created, since a new
        // holder is built on every getView call.
        return new ConversationHolder(this, convertView, conversation);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int resId = getLayoutRes(position);
        LayoutInflater inflater = AppContext.getInflater();
        convertView = inflater.inflate(resId, null);
        convertView.setTag(createViewHolder(position, convertView));
        bindViewHolder(convertView, position);
        return convertView;
    }
}
