/*
 * Adapter for a member list with an optional selection mode, inflating contact_list_item for each
 * row. Its public fields are the shared state: selectable turns the check view on, selectedUsers
 * holds the users drawn as checked, and excludedIds lists user ids that get no check view. The
 * ViewHolder reads these fields on each bind, so changes show once rows are bound again.
 */
package com.cydedor.chat.group.adapter;


import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.UserNameUtil;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;

import java.util.ArrayList;
import java.util.List;

public final class GroupUsersListAdapter extends BaseViewHolderAdapter<UserBriefData> {
    /**
     * May be null, which excludes nobody; entries are matched against each user's userId.
     */
    public List<Integer> excludedIds;
    /**
     * Membership is tested with contains, so whether a row shows as checked depends on
     * UserBriefData.equals.
     */
    public List<UserBriefData> selectedUsers = new ArrayList<>();
    public boolean selectable;

    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.contact_list_item;
    }

    @Override
    public final ItemViewHolder<UserBriefData> createViewHolder(int layoutRes, View contentView) {
        return new GroupUsersListAdapter.ViewHolder(this, contentView);
    }

    public static class ViewHolder extends ItemViewHolder {
        final GroupUsersListAdapter adapter;
        @Bind(R.id.avatar)
        ImageView mAvatarView;
        @Bind(R.id.checkId)
        TextView mCheckView;
        @Bind(R.id.name)
        TextView mNameView;
        @Bind(R.id.pinyin)
        TextView mPinyinView;

        public ViewHolder(GroupUsersListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public final void bind(Object item) {
            UserBriefData user = (UserBriefData) item;
            AvatarLoader.loadBriefAvatar(AppContext.getAppContext(), user, this.mAvatarView);
            String str = UserNameUtil.getDisplayName(user);
            this.mNameView.setText(str);
            // Visibility is set on every branch of each bind, because a reused holder may still
            // carry the previous row's state.
            if (this.adapter.selectable) {
                this.mCheckView.setVisibility(View.VISIBLE);
                // Excluded users get no checkbox
                if (this.adapter.excludedIds == null || !this.adapter.excludedIds.contains(user.userId)) {
                    if (this.adapter.selectedUsers.contains(user)) {
                        this.mCheckView.setBackgroundResource(R.drawable.checkbox_on);
                    } else {
                        this.mCheckView.setBackgroundResource(R.drawable.checkbox_off);
                    }
                } else {
                    this.mCheckView.setVisibility(View.GONE);
                }
            } else {
                this.mCheckView.setVisibility(View.GONE);
            }
            // The pinyin view is hidden for every row, whatever the mode.
            this.mPinyinView.setVisibility(View.GONE);
        }
    }
}
