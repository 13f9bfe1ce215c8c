package com.cydedor.chat.group.adapter;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;

/**
 * Member grid on the group info screen. All view types share one layout.
 */
public final class GroupInfoUsersAdapter extends BaseViewHolderAdapter<UserBriefData> {
    @Override
    protected final int getLayoutRes(int viewType) {
        return R.layout.group_info_item_view;
    }

    @Override
    protected final ItemViewHolder<UserBriefData> createViewHolder(int layoutRes, View contentView) {
        // Each holder keeps this adapter.
        return new GroupInfoUsersAdapter$ViewHolder(this, contentView);
    }
}
