/*
 * Shows a group's members under a search header, in one of three modes chosen by intent extras.
 * Plain mode opens a friend's detail screen or queries an unknown member's profile. Choose mode
 * returns the tapped member's id as the activity result. Multi-select mode toggles members and
 * returns the selected ids when the action-bar OK action is tapped. users holds the full member
 * list, and filterUsers hands the adapter either that list or a filtered copy.
 */
package com.cydedor.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.adapter.GroupUsersListAdapter;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.UserNameUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员界面
 */
public class GroupUsersActivity extends ActionBarActivity implements TextWatcher, OnActionClickListener {

    @Bind(R.id.listview)
    ListView mListView;

    private GroupUsersListAdapter adapter;
    /**
     * Filled once from the intent; searching reads this list but never changes it.
     */
    private List<UserBriefData> users;

    private boolean chooseMode;
    private boolean multiSelect;

    public GroupUsersActivity() {
        this.users = new ArrayList();
    }

    /**
     * Copies the user ids of adapter.selectedUsers in list order. The cast holds because the list
     * is built as an ArrayList, which putIntegerArrayListExtra needs.
     */
    private ArrayList<Integer> getSelectedUserIds() {
        List<UserBriefData> selectedUsers = adapter.selectedUsers;
        List<Integer> selectedUserIds = new ArrayList<Integer>();
        for (UserBriefData selectedUser : selectedUsers) {
            selectedUserIds.add(selectedUser.userId);
        }
        return (ArrayList<Integer>) selectedUserIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_users_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, the member list stays empty and both modes stay off.
            List<UserBriefData> list = (List<UserBriefData>) intent.getSerializableExtra("key_data");
            users.addAll(list);
            chooseMode = intent.getBooleanExtra("key_is_choose_mode", false);
            multiSelect = intent.getBooleanExtra("key_multi_select", false);
        }

        View header = View.inflate(this, R.layout.contact_list_search_header, null);
        EditText searchEdit = (EditText) header.findViewById(R.id.searchEdit);
        searchEdit.addTextChangedListener(this);
        // The header takes list position 0, so each member sits one position after its adapter
        // index.
        mListView.addHeaderView(header);

        adapter = new GroupUsersListAdapter();
        filterUsers(null);
        mListView.setAdapter(adapter);
        if (multiSelect) {
            List<Integer> excludedIds = new ArrayList<Integer>();
            // The current account is excluded, so it can never be selected in multi-select mode.
            excludedIds.add(AccountManager.getInstance().currentAccountId);
            adapter.selectable = true;
            adapter.excludedIds = excludedIds;
            adapter.notifyDataSetChanged();
            // Only multi-select mode gets the OK action, and its click goes to onActionClicked.
            Action sendAction = actionBar.addTextAction(getString(R.string.ok), R.drawable.btn_bg);
            sendAction.listener = this;
        }

        // Counts all members, so 5 members give "(5)", and the count does not change with search.
        setActionBarTitle(getString(R.string.chat_member) + "(" + users.size() + ")");
    }

    @OnItemClick(R.id.listview)
    public void onClickListItem(int index) {
        // Position 0 is the search header, which has no user.
        if (index < 1) {
            return;
        }
        if (multiSelect) {
            GroupUsersListAdapter adapter1 = adapter;
            UserBriefData item = adapter1.getItem(index - 1);
            // A tap on an excluded member does nothing. When selectable, a tap toggles the member;
            // otherwise it replaces the whole selection with that member.
            if (null == adapter1.excludedIds || !adapter1.excludedIds.contains(Integer.valueOf(item.userId))) {
                if (adapter1.selectable) {
                    if (adapter1.selectedUsers.contains(item)) {
                        adapter1.selectedUsers.remove(item);
                    } else {
                        adapter1.selectedUsers.add(item);
                    }
                } else {
                    adapter1.selectedUsers.clear();
                    adapter1.selectedUsers.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // A tap on list position 3 reads adapter item 2, because of the header.
            UserBriefData user = adapter.getItem(index - 1);
            if (chooseMode) {
                Intent intent = new Intent();
                // Only the user id goes back, under "key_data", and the screen closes.
                intent.putExtra("key_data", user.userId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Known friends open their detail screen directly. Others need a profile query
                // first, shown with progress and answered through GroupUserInfoCallBack.
                FriendData friend = ContactManager.getInstance().findFriend(user.userId);
                if (friend != null) {
                    ActivityLauncher.startUserDetail(this, friend, false);
                } else {
                    // 自己不需要查询了
                    if (user.userId == AccountManager.getInstance().currentAccountId) {
                        return;
                    }
                    showProgress(getString(R.string.data_querying), true);
                    AccountManager.getInstance().getUserInfo(user.userId, false, new GroupUserInfoCallBack(this));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        filterUsers(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void filterUsers(String text) {
        List<UserBriefData> users;
        GroupUsersListAdapter adapter = this.adapter;
        // When text is empty, the adapter gets the member list itself, not a copy.
        if (org.apache.commons.lang.StringUtils.isEmpty(text)) {
            users = this.users;
        } else {
            users = new ArrayList();
            for (UserBriefData user : this.users) {
                // Uses a case-sensitive substring test on the id digits or the display name, so
                // "12" matches user 3124 and any name containing "12".
                if (String.valueOf(user.userId).contains(text) || UserNameUtil.getDisplayName(user).contains(text)) {
                    users.add(user);
                }
            }
        }
        adapter.setItems(users);
    }

    @Override
    public void onActionClicked(Action action) {
        Intent intent = new Intent();
        // With nothing selected, an empty list is returned under "key_selected_users".
        intent.putIntegerArrayListExtra("key_selected_users", getSelectedUserIds());
        setResult(RESULT_OK, intent);
        finish();
    }
}
