package com.cydedor.chat.group.adapter;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;

import java.util.ArrayList;
import java.util.List;

/**
 * Member picker list. When selectable is true, rows show a checkbox.
 */
public final class GroupUsersListAdapter extends BaseViewHolderAdapter<UserBriefData> {
    /**
     * null means no user is excluded from selection.
     */
    public List<Integer> excludedIds;
    /**
     * Membership is checked with contains(), so it depends on how UserBriefData defines equals.
     */
    public List<UserBriefData> selectedUsers = new ArrayList<>();
    public boolean selectable;

    @Override
    protected final int getLayoutRes(int viewType) {
        return R.layout.contact_list_item;
    }

    @Override
    protected final ItemViewHolder<UserBriefData> createViewHolder(int layoutRes, View contentView) {
        return new GroupUsersListAdapter$ViewHolder(this, contentView);
    }
}
