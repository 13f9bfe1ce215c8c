package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;

/**
 * Group members in one uniform list, with a single layout and a single holder type for every row.
 */
public final class ChooseGroupMemberAdapter extends BaseViewHolderAdapter<UserBriefData> {

    @Override protected final int getLayoutRes(int position) {
        return R.layout.choose_group_member_item;
    }

    @Override protected final ItemViewHolder<UserBriefData> createViewHolder(int position, View view) {
        return new ChooseGroupMemberAdapter$ViewHolder(this, view);
    }
}
