/*
 * Adapter for a group's member grid that inflates group_info_item_view for each row and lets
 * ViewHolder fill it from a UserBriefData. Rows whose userId is -1 or -2 show the fixed
 * group_add_person or group_decline_person image, while every other row loads the member's avatar
 * and display name.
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

public final class GroupInfoUsersAdapter extends BaseViewHolderAdapter<UserBriefData> {
    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.group_info_item_view;
    }

    @Override
    public final ItemViewHolder<UserBriefData> createViewHolder(int layoutRes, View contentView) {
        return new GroupInfoUsersAdapter.ViewHolder(this, contentView);
    }

    public static class ViewHolder extends ItemViewHolder {
        final GroupInfoUsersAdapter adapter;
        @Bind(R.id.imgId)
        ImageView mAvatarView;
        @Bind(R.id.textId)
        TextView mNameView;

        public ViewHolder(GroupInfoUsersAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public final void bind(Object item) {
            UserBriefData user = (UserBriefData) item;
            // The name is cleared first, so for the two marker ids mNameView stays empty.
            this.mNameView.setText("");
            // Example: userId -1 shows group_add_person, -2 shows group_decline_person, and any
            // other id, such as 42, goes to the avatar loader and the name lookup.
            if (user.userId == -1) {
                this.mAvatarView.setImageResource(R.drawable.group_add_person);
            } else if (user.userId == -2) {
                this.mAvatarView.setImageResource(R.drawable.group_decline_person);
            } else {
                // The avatar is loaded through the application context rather than the row view's
                // context.
                AvatarLoader.loadBriefAvatar(AppContext.getAppContext(), user, this.mAvatarView);
                String str = UserNameUtil.getDisplayName(user);
                this.mNameView.setText(str);
            }
        }
    }
}
