package com.cydedor.chat.group.adapter;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.GroupInfoData;

/**
 * Group list. Every row uses group_list_item, whatever the view type.
 */
public final class GroupListAdapter extends BaseViewHolderAdapter<GroupInfoData> {
    @Override
    protected final int getLayoutRes(int viewType) {
        return R.layout.group_list_item;
    }

    @Override
    protected final ItemViewHolder<GroupInfoData> createViewHolder(int layoutRes, View contentView) {
        return new GroupListAdapter$ViewHolder(this, contentView);
    }
}
