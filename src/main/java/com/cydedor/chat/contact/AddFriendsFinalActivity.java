/*
 * Screen for sending a friend request. onCreate takes the target FriendData from the key_user
 * extra, prefills the message with the my_name string plus the user's nickname, and adds a Send
 * action. sendFriendRequest posts the typed message through ContactManager.addFriend.
 */
package com.cydedor.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.data.FriendData;

public class AddFriendsFinalActivity extends ActionBarActivity {

    @Bind(R.id.addTipEdtId)
    EditText mTip;

    FriendData friend;

    //发送添加好友请求 验证信息为空时提示输入
    static void sendFriendRequest(AddFriendsFinalActivity activity) {
        String message = activity.mTip.getText().toString();
        // An empty message only shows a toast, so no request is sent and no progress appears.
        if (org.apache.commons.lang.StringUtils.isEmpty(message)) {
            activity.showToast(activity.getString(R.string.input_testfy_msg));
            return;
        }
        activity.showProgress(activity.getString(R.string.data_querying), true);
        int userId = AccountManager.getInstance().currentAccountId;
        // Progress stays shown here, and AddFriendResultCallback receives the outcome.
        ContactManager.getInstance().addFriend(userId, activity.friend, message, new AddFriendResultCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_friends_final_activity);

        String title = getString(R.string.app_name);
        setActionBarTitle(title);

        String sendStr = getString(R.string.send);

        // Send is an action-bar text action whose listener holds this activity.
        actionBar.addTextAction(sendStr, R.drawable.btn_bg).listener = new AddFriendsActionListener(this);

        Intent intent = getIntent();
        // friend stays null if the extra is missing.
        friend = (FriendData) intent.getSerializableExtra("key_user");

        AccountManager mgr = AccountManager.getInstance();
        UserInfoData userInfo = mgr.currentUserInfo;

        String meStr = getString(R.string.my_name);
        meStr += userInfo.nickName;

        mTip.setText(meStr);
    }
}
