/*
 * Adapter for a list of groups that inflates group_list_item for each row; each ViewHolder passes
 * the group's members to the composite avatar and shows a name. The name is the group's own name
 * when set, otherwise one joined from the members' display names.
 */
package com.cydedor.chat.group.adapter;


import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.GroupConversationAvatar;
import com.cydedor.chat.utils.UserNameUtil;
import org.apache.commons.lang.StringUtils;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.group.data.GroupInfoData;

public final class GroupListAdapter extends BaseViewHolderAdapter<GroupInfoData> {
    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.group_list_item;
    }

    @Override
    public final ItemViewHolder<GroupInfoData> createViewHolder(int layoutRes, View contentView) {
        return new GroupListAdapter.ViewHolder(this, contentView);
    }

    public static class ViewHolder extends ItemViewHolder {
        final GroupListAdapter adapter;
        @Bind(R.id.avatar)
        GroupConversationAvatar mAvatarView;
        @Bind(R.id.name)
        TextView mNameView;

        public ViewHolder(GroupListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public final void bind(Object item) {
            GroupInfoData data = (GroupInfoData) item;
            // getMembers() is also iterated below when the name is empty, so it must not return
            // null there.
            this.mAvatarView.setMembers(data.getMembers());
            String groupName = data.groupName;
            // Without a group name, show the members' names separated by commas
            if (StringUtils.isEmpty(groupName)) {
                StringBuilder nameBuilder = new StringBuilder();
                for (UserBriefData u : data.getMembers()) {
                    nameBuilder.append(UserNameUtil.getDisplayName(u));
                    nameBuilder.append(",");
                }
                // With an empty member list the builder is empty and the name stays empty.
                if (nameBuilder.length() > 0) {
                    // Drops the trailing comma: members shown as A and B build "A,B,", which is
                    // trimmed to "A,B".
                    nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                }
                groupName = nameBuilder.toString();
            }
            this.mNameView.setText(groupName);
        }
    }
}
