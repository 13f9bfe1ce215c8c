package com.cydedor.chat.message.adapter;

import android.content.res.Resources;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

/**
 * Search hits inside one conversation. Every row shows that conversation's avatar and title, and
 * the matched keyword is highlighted in the message text.
 */
public final class SearchMessageAdapter extends BaseViewHolderAdapter<MessageData> {

    Conversation conversation;
    int highlightColor;
    String keyword;

    public SearchMessageAdapter(Conversation conversation) {
        this.conversation = conversation;
        Resources res = AppContext.getAppContext().getResources();
        // The highlight color is resolved once here, not on every row bind.
        highlightColor = res.getColor(R.color.main_color);
    }

    @Override protected final int getLayoutRes(int position) {
        return R.layout.search_message_list_item;
    }

    @Override protected final ItemViewHolder<MessageData> createViewHolder(int position, View view) {
        return new SearchMessageAdapter$ViewHolder(this, view);
    }

    /**
     * The keyword is stored before the items are replaced, so any redraw caused by the new items
     * already highlights the new keyword.
     */
    public final void setData(List<MessageData> data, String keyword) {
        this.keyword = keyword;
        super.setItems(data);
    }
}
