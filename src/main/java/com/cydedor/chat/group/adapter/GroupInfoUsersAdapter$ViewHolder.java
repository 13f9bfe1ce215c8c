package com.cydedor.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.UserNameUtil;

public class GroupInfoUsersAdapter$ViewHolder extends ItemViewHolder {
    final GroupInfoUsersAdapter adapter;
    @Bind(R.id.imgId)
    ImageView mAvatarView;
    @Bind(R.id.textId)
    TextView mNameView;

    public GroupInfoUsersAdapter$ViewHolder(GroupInfoUsersAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * userId -1 and -2 mark the add and remove tiles, which get fixed icons. Only real users load
     * an avatar and set a name.
     */
    @Override
    public final void bind(Object item) {
        UserBriefData user = (UserBriefData) item;
        // For the two marker ids mNameView is not written, so it keeps whatever text it already
        // had.
        if (user.userId == -1) {
            this.mAvatarView.setImageResource(R.drawable.group_add_person);
        } else if (user.userId == -2) {
            this.mAvatarView.setImageResource(R.drawable.group_decline_person);
        } else {
            AvatarLoader.loadBriefAvatar(AppContext.getAppContext(), user, this.mAvatarView);
            String str = UserNameUtil.getDisplayName(user);
            this.mNameView.setText(str);
        }
    }
}
