/*
 * Shows group members in a list, one row each with the member's avatar and nickname, using one row
 * layout for every position. createViewHolder ties each row view to a ViewHolder, and that
 * holder's bind draws one UserBriefData into it.
 */
package com.cydedor.chat.message.adapter;


import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.UserBriefData;

public final class ChooseGroupMemberAdapter extends BaseViewHolderAdapter<UserBriefData> {

    @Override public final int getLayoutRes(int position) {
        return R.layout.choose_group_member_item;
    }

    @Override public final ItemViewHolder<UserBriefData> createViewHolder(int position, View view) {
        return new ChooseGroupMemberAdapter.ViewHolder(this, view);
    }

    static class ViewHolder extends ItemViewHolder {

            @Bind(R.id.avatar) ImageView mAvatar;
            @Bind(R.id.name) TextView mName;

            final ChooseGroupMemberAdapter adapter;

            ViewHolder(ChooseGroupMemberAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }

            /**
             * The item arrives as Object, so it must be a UserBriefData or this cast fails. The
             * avatar is loaded through AvatarLoader with the application context.
             */
            @Override public final void bind(Object object) {
                UserBriefData data = (UserBriefData) object;

                AvatarLoader.loadBriefAvatar(AppContext.getAppContext(), data, mAvatar);
                mName.setText(data.nickName);
            }
        }
}
