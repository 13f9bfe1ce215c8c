package com.cydedor.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;

/**
 * Shows one member's avatar and nickname.
 */
class ChooseGroupMemberAdapter$ViewHolder extends ItemViewHolder {

        @Bind(R.id.avatar) ImageView mAvatar;
        @Bind(R.id.name) TextView mName;

        final ChooseGroupMemberAdapter adapter;

        ChooseGroupMemberAdapter$ViewHolder(ChooseGroupMemberAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override public final void bind(Object object) {
            // The cast assumes this adapter only ever holds UserBriefData. Any other item throws
            // ClassCastException.
            UserBriefData data = (UserBriefData) object;

            AvatarLoader.loadBriefAvatar(AppContext.getAppContext(), data, mAvatar);
            mName.setText(data.nickName);
        }
    }
