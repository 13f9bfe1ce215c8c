/*
 * Shows and edits one group chat. The group arrives as a serialized GroupInfoData in the launching
 * intent, and refreshView draws it: member grid, names, notice, member-name switch and the
 * admin-dependent buttons. Edits are sent as asynchronous GroupApi calls through RetrofitClient;
 * each first shows a progress dialog and hands the request a callback object that holds this
 * activity. Results from the contact chooser and the member list come back through
 * onActivityResult and are passed, with the returned intent, to a confirmation dialog. A
 * RefreshEvent reloads groupInfo from GroupManager and redraws the screen, and a ProgressEvent
 * closes it.
 */
package com.cydedor.chat.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.event.FlagEvent;
import com.cydedor.chat.event.ProgressEvent;
import com.cydedor.chat.event.RefreshEvent;
import com.cydedor.chat.group.adapter.GroupInfoUsersAdapter;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.chat.utils.UserNameUtil;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes for startActivityForResult, which onActivityResult dispatches on.
     * GroupListActivity also checks REQUEST_CODE_CHOOSE_CONTACT for its own contact chooser.
     */
    public static final int REQUEST_CODE_CHOOSE_CONTACT = 0;
    public static final int REQUEST_CODE_CHOOSE_DELETE_USER = 1;
    public static final int REQUEST_CODE_CHOOSE_CONTEXT_MENU = 2;

    @Bind(R.id.gridViewId)
    GridView mGridView;                 // 群聊用户头像列表
    @Bind(R.id.allUsersCountTxtId)
    TextView mAllUsersCountTxt;         // 全部群成员
    @Bind(R.id.groupNameTxtId)
    TextView mGroupNameTxt;             // 群聊名称
    @Bind(R.id.groupBullinTxtId)
    TextView mGroupBullinTxt;           // 群聊通知
    @Bind(R.id.recvNickNameTxtId)
    TextView mNickNameTxt;              // 我在群聊中的昵称
    @Bind(R.id.groupNoticeLayoutId)
    RelativeLayout mNoticeLayout;       // 群聊通知，如果不是自己创建的群聊，则不可点击
    @Bind(R.id.exitGroupBtnId)
    Button mExitGroupBtn;               // 退出群聊
    @Bind(R.id.freeGroupBtnId)
    Button mFreeGroupBtn;               // 解散
    @Bind(R.id.memberNameSwitchId)
    CompoundButton mMemberShowNameSwh;  // 是否显示群聊成员昵称

    /**
     * Starts as a fresh object so refreshView has something to draw when the intent carries no
     * key_data. It is replaced in onCreate and on each RefreshEvent whose group lookup succeeds.
     */
    GroupInfoData groupInfo = new GroupInfoData(); // 点击进入群聊信息列表信息的分组对象
    private GroupInfoUsersAdapter usersAdapter;

    /**
     * Read from key_conversation_id, or 0 when that extra is absent. Used only to open message
     * search and the chat file list.
     */
    long conversationId;  // 会话 ID

    /**
     * Rebuilds the whole screen from groupInfo and runs on create and on every successful
     * RefreshEvent. Each call therefore makes a fresh adapter and reapplies every view state.
     */
    private void refreshView() {
        int userId = AccountManager.getInstance().currentAccountId;
        List<UserBriefData> members = groupInfo.getMembers();
        usersAdapter = new GroupInfoUsersAdapter();

        // 设置用户列表头像
        List<UserBriefData>  users = new ArrayList<>();
        List<UserBriefData> allUser = groupInfo.getMembers();
        // Only the first 10 members appear in the grid. onClickItem applies the same limit of 10
        // to map positions back to members, so the two values must change together.
        int maxUserSize = 10; // 超过该值则更多显示
        if (allUser.size() > maxUserSize) {
            for (int i=0; i<maxUserSize; i++) {
                users.add(allUser.get(i));
            }
        } else {
            users.addAll(allUser);
        }

        // Marker cells follow the members: userId -1 is the add cell, and userId -2 is the delete
        // cell, added only when the current account is the admin. onClickItem tells them apart by
        // position, not by these ids.
        UserBriefData addItem = new UserBriefData();
        addItem.userId = -1;
        users.add(addItem);

        if (groupInfo.adminUserId == AccountManager.getInstance().currentAccountId) { // 群主删除用户
            UserBriefData delItem = new UserBriefData();
            delItem.userId = -2;
            users.add(delItem);
        }
        usersAdapter.setItems(users);
        mGridView.setAdapter(usersAdapter);

        // 用于去掉gridView被点击时的背景
        mGridView.setSelector(new ColorDrawable(0));

        // The grid is given a fixed height to fit every cell. Cells = min(members, 10) + 1, plus 1
        // more for the admin, and the height math counts 4 cells per row at 100dp each. For
        // example, 10 members seen by the admin give 12 cells, 3 rows and 300dp; 3 members seen by
        // anyone else give 4 cells, 1 row and 100dp.
        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        int gridSize = members.size() > maxUserSize ? maxUserSize : members.size();
        gridSize += 1;
        if (groupInfo.adminUserId == userId) {
            gridSize += 1;
        }

        // Division by 4 rounded up: 5 cells give 5 / 4 + 1 = 2 rows, while 8 cells give exactly 2.
        int rowNum = gridSize % 4 == 0 ? gridSize / 4 : gridSize / 4 + 1;
        layoutParams.height = rowNum * DisplayUtil.dpToPx(100);
        mGridView.setLayoutParams(layoutParams);

        mGroupBullinTxt.setText(groupInfo.groupNotice);

        String name = groupInfo.groupName;
        if (org.apache.commons.lang.StringUtils.isEmpty(name)) {
            name = getString(R.string.unnamed);
        }
        mGroupNameTxt.setText(name);

        // The user's own name in this group comes from GroupManager's stored member, not from
        // groupInfo. If that member is not found or its display name is empty, the unnamed string
        // is shown.
        UserBriefData currentMember = GroupManager.getInstance().getGroupMember(groupInfo.groupId, userId);
        String groupOrNickname = "";
        if (currentMember != null) {
            groupOrNickname = UserNameUtil.getDisplayName(currentMember);
        }
        if (org.apache.commons.lang.StringUtils.isEmpty(groupOrNickname)) {
            groupOrNickname = getString(R.string.unnamed);
        }

        mNickNameTxt.setText(groupOrNickname);

        // The switch value is set before this activity is registered as its listener, so on the
        // first draw the initial value does not reach setShowMemberName.
        boolean isChecked = groupInfo.checked;
        mMemberShowNameSwh.setChecked(isChecked);
        mMemberShowNameSwh.setOnCheckedChangeListener(this);

        String allText = getString(R.string.all_group_users) + "(" + members.size() + ")";
        mAllUsersCountTxt.setText(allText);

        // Non-admins get an unclickable notice row and no dissolve button; the admin loses the
        // exit button instead.
        if (groupInfo.adminUserId != AccountManager.getInstance().currentAccountId) {
            mNoticeLayout.setClickable(false);
            mFreeGroupBtn.setVisibility(View.GONE);
        } else {
            mExitGroupBtn.setVisibility(View.GONE);
        }

        setActionBarTitle(getString(R.string.chat_info) + "(" + members.size() + ")");
    }

    /**
     * Stores the flag in groupInfo, persists the whole group through GroupManager.saveGroup, and
     * posts a FlagEvent carrying the new value on the default EventBus.
     */
    private void setShowMemberName(boolean isShow) {
        groupInfo.checked = isShow;
        GroupManager.getInstance().saveGroup(groupInfo);
        de.greenrobot.event.EventBus.getDefault().post(new FlagEvent(isShow));
    }

    /**
     * Shows the progress dialog, then asks AccountManager for the user's info, with
     * GroupInfoAddFriendCallBack receiving the answer.
     */
    void queryUserInfo(int userId) {
        showProgress(getString(R.string.data_querying), true);
        AccountManager.getInstance().getUserInfo(userId, false, new GroupInfoAddFriendCallBack(this));
    }

    /**
     * Ids picked in the contact chooser are read from key_selected_users. An empty list shows no
     * progress and sends nothing.
     */
    void addMembers(Intent data) {
        ArrayList<Integer> userIds = data.getIntegerArrayListExtra("key_selected_users");
        if (userIds.size() > 0) {
            showProgress(getString(R.string.data_querying), true);
            GroupManager.getInstance().addMembers(groupInfo.groupId, userIds, false, new GroupInfoUpdateCallBack(this));
        }
    }

    /**
     * The new name is used twice: as a request parameter and inside GroupNameCallBack, which
     * ModifyGroupNameCallBack receives together with the manager.
     */
    void modifyGroupName(String name) {
        showProgress(getString(R.string.data_querying), true);
        GroupManager manager = GroupManager.getInstance();
        int groupId = groupInfo.groupId;
        GroupNameCallBack callback = new GroupNameCallBack(this, name);
        Logger.log("GroupManager", "\u4fee\u6539\u7fa4\u540d\u79f0 groupId=" + groupId + "  name=" + name);
        RetrofitClient.getInstance().create(GroupApi.class).modifyGroupName(groupId, name)
                .enqueue(new ModifyGroupNameCallBack(manager, callback));
    }

    /**
     * Sends the current account id, the friend and group digests; groupId is also
     * handed to the response callback.
     */
    void dissolveGroup() {
        showProgress(getString(R.string.data_querying), true);
        GroupManager manager = GroupManager.getInstance();
        int groupId = groupInfo.groupId;
        QuitGroupCallBack callback = new QuitGroupCallBack(this);
        Logger.log("GroupManager", "\u89e3\u6563\u7fa4 groupId=" + groupId);
        GroupApi api = RetrofitClient.getInstance().create(GroupApi.class);
        String userName = ContactManager.getInstance().buildFriendIdsParam();
        api.dissolutionGroup(groupId, AccountManager.getInstance().currentAccountId, userName, manager.computeGroupsDigest())
                .enqueue(new DissolveGroupCallBack(manager, callback, groupId));
    }

    /**
     * Ids are read from key_selected_users under the same empty-list rule as addMembers. The
     * request carries groupId and the id list, and the list is also written to the log.
     */
    void deleteMembers(Intent data) {
        ArrayList<Integer> userIds = data.getIntegerArrayListExtra("key_selected_users");
        if (userIds.size() > 0) {
            showProgress(getString(R.string.data_querying), true);
            GroupManager manager = GroupManager.getInstance();
            int groupId = groupInfo.groupId;
            GroupInfoModifyCallBack callback = new GroupInfoModifyCallBack(this);
            Logger.log("GroupManager",
                    "\u5220\u9664\u7fa4\u6210\u5458 groupId=" + groupId + " users = " + userIds.toString());
            RetrofitClient.getInstance().create(GroupApi.class).deleteMember(groupId, userIds)
                    .enqueue(new DeleteMemberCallBack(manager, callback));
        }
    }

    /**
     * Like dissolveGroup, sends the friend and group digests and gives groupId to the
     * response callback.
     */
    void exitGroup() {
        showProgress(getString(R.string.data_querying), true);
        int userId = AccountManager.getInstance().currentAccountId;
        GroupManager manager = GroupManager.getInstance();
        int groupId = groupInfo.groupId;
        GroupExitCallBack callback = new GroupExitCallBack(this);
        Logger.log("GroupManager", "\u9000\u7fa4 userId=" + userId + "  groupId=" + groupId);
        RetrofitClient.getInstance().create(GroupApi.class)
                .exitGroup(userId, groupId, ContactManager.getInstance().buildFriendIdsParam(), manager.computeGroupsDigest())
                .enqueue(new ExitGroupRequestCallBack(manager, callback, groupId));
    }

    /**
     * The request carries only groupId and the text; the text is also handed to BulletinCallBack,
     * wrapped with the manager in ModifyBulletinRequestCallback.
     */
    void modifyGroupBulletin(String bulletin) {
        showProgress(getString(R.string.data_querying), true);
        GroupManager manager = GroupManager.getInstance();
        int groupId = groupInfo.groupId;
        BulletinCallBack callback = new BulletinCallBack(this, bulletin);
        Logger.log("GroupManager", "\u4fee\u6539\u7fa4\u516c\u544a groupId=" + groupId + "  msg=" + bulletin);
        RetrofitClient.getInstance().create(GroupApi.class).modifyGroupBulletin(groupId, bulletin)
                .enqueue(new ModifyBulletinRequestCallback(manager, callback));
    }

    /**
     * Sends groupId, the current account id and the new nickname. NickNameCallBack also receives
     * the nickname.
     */
    void modifyGroupNickName(String nickName) {
        showProgress(getString(R.string.data_querying), true);
        int userId = AccountManager.getInstance().currentAccountId;
        GroupManager manager = GroupManager.getInstance();
        int groupId = groupInfo.groupId;
        NickNameCallBack callback = new NickNameCallBack(this, nickName);
        Logger.log("GroupManager",
                "\u4fee\u6539\u5728\u672c\u7fa4\u7684\u6635\u79f0 groupId=" + groupId + "  msg=" + nickName);
        RetrofitClient.getInstance().create(GroupApi.class).modifyGroupNickName(groupId, userId, nickName)
                .enqueue(new ModifyNickNameRequestCallback(manager, callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);

        // Without key_data, the default groupInfo created with the field is the one drawn.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key_data")) {
            groupInfo = (GroupInfoData) intent.getSerializableExtra("key_data");
        }

        conversationId = getIntent().getLongExtra("key_conversation_id", 0);
        // refreshView needs the views of group_info_activity, so it runs only after
        // setContentView.
        refreshView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For every request code, results other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_CONTACT:
                // The returned intent is not read here. It goes to a confirmation dialog whose
                // listener keeps it.
                DialogUtil.confirmGprsData(this, new GroupInfoLaunchClickListener(this, data));
                break;
            case REQUEST_CODE_CHOOSE_DELETE_USER:
                DialogUtil.confirmGprsData(this, new GroupInfoOpenClickListener(this, data));
                break;
            case REQUEST_CODE_CHOOSE_CONTEXT_MENU:
                // The context-menu result is passed unchanged to whoever started this activity,
                // and this screen then closes.
                setResult(RESULT_OK, data);
                finish();
                break;
        }

    }

    /**
     * Grid positions: 0..n-1 are members (n = min(members, 10)), n is the add cell, and n+1 is the
     * admin's delete cell. For example, with 12 members, index 10 opens the contact chooser and
     * index 11 opens the member list for deletion.
     */
    @OnItemClick(R.id.gridViewId)
    public void onClickItem(int index) {
        // gridView 包括用户头像列表、一个添加按钮，群主还有一个删除按钮
        ArrayList<UserBriefData> userItems = groupInfo.getMembers();
        int listUserSize = userItems.size() > 10 ? 10 : userItems.size();

        // Any index past the shown members maps to -1, so the add and delete cells are told apart
        // by index alone.
        int clickUserId =  index >= listUserSize ? -1 : userItems.get(index).userId;
        if (clickUserId == -1) {            // 1.点击的是添加或删除按钮
            if (listUserSize == index ) {   // true 表示点击的是加号
                // Every member id, including those beyond the first 10 shown, is collected for
                // startChooseContacts.
                ArrayList<Integer> existsIds = new ArrayList<>();
                for(UserBriefData user : userItems) {
                    existsIds.add(user.userId);
                }

                // 打开选择界面
                ActivityLauncher.startChooseContacts(this, existsIds, true);

            } else {
                // 群成员列表，打开群聊用户列表
                Intent intent = new Intent(this, GroupUsersActivity.class);
                // Opens the full member list in multi-select mode. The selection returns under
                // REQUEST_CODE_CHOOSE_DELETE_USER.
                intent.putExtra("key_data", userItems);
                intent.putExtra("key_multi_select", true);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_DELETE_USER);
            }
        } else {
            // Friends open their detail page. Non-friends get a confirmation dialog bound to their
            // id, and tapping one's own cell does nothing.
            FriendData friendData = ContactManager.getInstance().findFriend(clickUserId);
            if (friendData == null) {

                // 点击的不是朋友, 必须排除自己
                if (clickUserId != AccountManager.getInstance().currentAccountId) {
                    DialogUtil.confirmGprsData(this, new GroupInfoDeleteClickListener(this, clickUserId));
                }

            } else {
                // 朋友关系，跳转到个人信息界面
                ActivityLauncher.startUserDetail(this, friendData, false);
            }
        }
    }

    @OnClick(R.id.chatQRLayoutId)
    public void onClickQRCode() {
        // The QR payload is Constants.webApiUrl followed by "1/" and the group id; for group 42 it
        // ends in "1/42".
        String url = Constants.webApiUrl + "1/" + groupInfo.groupId;
        ActivityLauncher.startShowQr(this, getString(R.string.group_qr_code), url);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        if (event instanceof RefreshEvent) {
            // If findGroup returns null, the previous groupInfo is kept and the view is not redrawn.
            GroupInfoData group = GroupManager.getInstance().findGroup(groupInfo.groupId);
            if (group != null) {
                groupInfo = group;
                refreshView();
            }

        } else if (event instanceof ProgressEvent) {
            // Any ProgressEvent closes this screen, whatever it carries.
            finish();
        }
    }

    @OnClick(R.id.allUsersCountLayoutId)
    public void onClickAllUsersCount() {
        ArrayList<UserBriefData> userItems = groupInfo.getMembers();

        // Read-only member list: key_is_choose_mode is false and no result is requested.
        Intent intent = new Intent(this, GroupUsersActivity.class);
        intent.putExtra("key_data", userItems);
        intent.putExtra("key_is_choose_mode", false);
        startActivity(intent);
    }

    @OnClick(R.id.chatNameLayoutId)
    public void onClickChangeGroupName() {
        String title = getString(R.string.group_name);
        // The entered text is handled by GroupNameInputResultListener, which holds this activity.
        DialogUtil.showTextInputDialog(this, title, new GroupNameInputResultListener(this)).show();
    }

    @OnClick(R.id.groupNoticeLayoutId)
    public void onClickGroupNoticeLayout() {
        String title = getString(R.string.group_buletin);
        // refreshView marks this row unclickable for non-admins. The input goes to
        // GroupNameInputListener.
        DialogUtil.showTextInputDialog(this, title, new GroupNameInputListener(this)).show();
    }

    @OnClick(R.id.nickNameLayoutId)
    public void onClickNickNameLayout() {
        String title = getString(R.string.my_nickname_in_group);
        // Input for the user's own nickname in the group goes to BulletinInputListener.
        DialogUtil.showTextInputDialog(this, title, new BulletinInputListener(this)).show();
    }

    @OnClick(R.id.exitGroupBtnId)
    public void onClickExitGroupBtn() {
        // This method only shows the dialog and sends no request; the answer goes to
        // ShowNameDialogClickListener.
        DialogUtil.showConfirmDialog(this, getString(R.string.prompt), getString(R.string.exit_group), new ShowNameDialogClickListener(this)).show();
    }

    @OnClick(R.id.memberNickNameLayoutId)
    public void onMemberNickNameLayoutClick(View view) {
        // Because this activity is the switch's listener, toggle() also reaches onCheckedChanged,
        // which calls setShowMemberName with the same value before the call below.
        mMemberShowNameSwh.toggle();
        setShowMemberName(mMemberShowNameSwh.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        setShowMemberName(isChecked);
    }

    @OnClick(R.id.searchChatRecordsLayoutId)
    public void onSearchChatRecordsClick(View view) {
        // Passes the constant 2 together with conversationId, which is 0 if the intent had none.
        ActivityLauncher.startSearchMessage(this, 2, conversationId);
    }

    @OnClick(R.id.chatFileLayoutId)
    public void onChatFileClick(View view) {
        // Opens the image list for conversationId, which is 0 when the launching intent lacked it.
        ActivityLauncher.startChatImageList(this, conversationId);
    }

    @OnClick(R.id.clearChatRecordsLayoutId)
    public void onClickClearChatRecords() {
        String title = getString(R.string.prompt);
        // This method only shows the confirmation; DeleteConversationListener receives the answer.
        DialogUtil.showConfirmDialog(this, title, getString(R.string.clear_chat_records), new DeleteConversationListener(this)).show();
    }

    @OnClick(R.id.freeGroupBtnId)
    public void onClickFreeGroup() {
        // The dissolve confirmation is answered through QuitGroupClickListener; nothing is sent
        // from here.
        DialogUtil.showConfirmDialog(this, getString(R.string.prompt), getString(R.string.free_group), new QuitGroupClickListener(this)).show();
    }

}
