/*
 * Lets the current user join a group whose id arrives as the "key_data" intent extra. If an id was
 * given, onCreate shows a progress indicator and asks GroupManager for the group's info and
 * members, passing a GroupAddCallBack that holds this activity. showGroupInfo fills in the avatar,
 * name and member count from that data and makes the join button visible. Tapping the button shows
 * progress again and asks GroupManager to add the current account, with the result handed to
 * GroupAddFinishCallBack.
 */
package com.cydedor.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.message.GroupConversationAvatar;

import java.util.ArrayList;
import java.util.List;

public class GroupAddActivity extends ActionBarActivity {
    @Bind(R.id.avatarId)
    GroupConversationAvatar mAvatar;

    @Bind(R.id.nameId)
    TextView mName;

    @Bind(R.id.countId)
    TextView mCount;

    @Bind(R.id.joinGroupBtnId)
    Button mJoinBtn;

    GroupAndMemberInfoData groupInfo;
    /**
     * A value of -1 marks that no id was given, so onCreate skips the fetch.
     */
    private int groupId = -1;

    // Shows the fetched group's avatar, name and member count, then reveals the join button
    static void showGroupInfo(GroupAddActivity activity, GroupAndMemberInfoData data) {
        activity.mAvatar.setMembers(data.getMemberList());
        String name = data.groupInfo.groupName;
        // A null or empty name falls back to the unnamed label.
        if (org.apache.commons.lang.StringUtils.isEmpty(name)) {
            name = activity.getString(R.string.unnamed);
        }
        if (!activity.isFinishing()) {
            activity.mName.setText(name);
            // person_count is a format string filled with the member count.
            activity.mCount.setText(String.format(activity.getString(R.string.person_count),
                    data.getMemberList().size()));
            activity.mJoinBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.joinGroupBtnId)
    public void onClickJoinGroup() {
        List<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(AccountManager.getInstance().currentAccountId));

        showProgress(getString(R.string.data_querying), true);
        GroupManager.getInstance().addMembers(groupId, list, true, new GroupAddFinishCallBack(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_add_activity);

        final Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key_data")) {
            // The extra must hold an Integer; it is unboxed into groupId.
            groupId = (Integer) intent.getSerializableExtra("key_data");
        }

        if (groupId != -1) {
            showProgress(getString(R.string.data_querying), true);
            GroupManager.getInstance().fetchGroupInfo(groupId, new GroupAddCallBack(this));
        }

        setActionBarTitle(getString(R.string.confirm_add_group));
    }
}
