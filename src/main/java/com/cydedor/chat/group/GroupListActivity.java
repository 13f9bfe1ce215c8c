/*
 * Lists the groups held by GroupManager and starts group creation. The adapter is filled from
 * GroupManager's groups list, which is reloaded, along with the title count, on every LoginEvent.
 * Tapping a row opens that group's chat by groupId. The action bar gets an add action with a
 * GroupListActionListener. A non-empty contact selection returned under
 * REQUEST_CODE_CHOOSE_CONTACT is sent to GroupManager.createGroup with the current account id.
 */
package com.cydedor.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.event.LoginEvent;
import com.cydedor.chat.group.adapter.GroupListAdapter;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.utils.ActivityLauncher;

import java.util.List;

public class GroupListActivity extends ActionBarActivity {

    @Bind(R.id.listview)
    ListView mListView; // 群列表信息

    private GroupListAdapter groupListAdapter;
    /**
     * Holds the same list object as GroupManager.groups, so onClickItem indexes the list the
     * adapter was last given.
     */
    private List<GroupInfoData> groups;

    private void loadGroups() {
        groups = GroupManager.getInstance().groups;
        groupListAdapter.setItems(groups);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_users_activity);

        // The adapter must exist before loadGroups, which fills it.
        groupListAdapter = new GroupListAdapter();
        loadGroups();

        mListView.setAdapter(groupListAdapter);

        actionBar.addImageAction(R.drawable.icon_add_bg).listener = new GroupListActionListener(this);
        // The title shows the adapter's count, for example group_chat_title followed by (3) for
        // three groups.
        setActionBarTitle(getString(R.string.group_chat_title) + "(" + groupListAdapter.getCount() + ")");
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        if (event instanceof LoginEvent) {
            loadGroups();
            setActionBarTitle(getString(R.string.group_chat_title) + "(" + groupListAdapter.getCount() + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful contact-chooser results are handled. An empty selection shows no
        // progress and creates nothing.
        if (requestCode == GroupInfoActivity.REQUEST_CODE_CHOOSE_CONTACT && resultCode == RESULT_OK) {
            List<Integer> userIds = data.getIntegerArrayListExtra("key_selected_users");
            if (userIds.size() > 0) {
                // 加载对话框
                showProgress(getString(R.string.data_querying), true);
                int accoutId = AccountManager.getInstance().currentAccountId;

                GroupManager.getInstance().createGroup(accoutId, userIds, new GroupListCallBack(this));
            }
        }
    }

    @OnItemClick(R.id.listview)
    public void onClickItem(int index) {
        // index is the clicked row's position, looked up in groups as last loaded.
        ActivityLauncher.startGroupChat(this, groups.get(index).groupId);
    }
}
