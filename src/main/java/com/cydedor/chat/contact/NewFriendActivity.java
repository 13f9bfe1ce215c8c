/*
 * Lists pending friend requests from NewFriendManager as rows in a LinearLayout and acts on them.
 * loadNewFriends builds the rows and runs again on every UpdateEvent. onClick either accepts a
 * request or sends a friend request back, and onLongClick offers deleting a row. While this screen
 * exists NewFriendManager's notifications are off, and each resume zeroes the new-friend count,
 * posts EmptyEvent and clears the app badge.
 */
package com.cydedor.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.contact.event.EmptyEvent;
import com.cydedor.chat.event.ScrollEvent;
import com.cydedor.chat.event.UpdateEvent;
import com.cydedor.chat.main.BadgeHelper;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.NewFriendItemLongClickListener;
import com.cydedor.chat.widget.NewFriendItemView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends ActionBarActivity implements View.OnClickListener, View.OnLongClickListener {

    @Bind(R.id.containerId)
    LinearLayout mContainer;
    private View.OnClickListener clickListener = new NewFriendItemClickListener(this);


    private void loadNewFriends() {
        // Clearing first lets repeated calls rebuild the rows without duplicating them.
        this.mContainer.removeAllViewsInLayout();
        this.mContainer.invalidate();
        List<NewFriendData> list = NewFriendManager.getInstance().friendRequests;
        // Walks the list from its end, so the last request in the list appears at the top.
        for (int i = list.size() - 1; i >= 0; i--) {
            NewFriendData newFriend = list.get(i);
            NewFriendItemView itemView = new NewFriendItemView(this);
            itemView.clickListener = this;
            itemView.nameView.setText(newFriend.mUserName);
            AvatarLoader.loadAvatar(itemView.getContext(), itemView.avatarView, newFriend.getAvatarUrl());
            itemView.messageView.setText(newFriend.mMessage);
            // The message line is shown only for requests in STATE_AGREE.
            itemView.messageView.setVisibility(newFriend.mState == NewFriendState.STATE_AGREE ? View.VISIBLE : View.GONE);
            switch (newFriend.mState) {
                // Only STATE_ADD and STATE_AGREE get the button background and a click handler;
                // any other state gets grey text and no handler set here.
                case STATE_ADD:
                case STATE_AGREE:
                    itemView.addButton.setBackgroundResource(R.drawable.btn_bg);
                    itemView.addButton.setOnClickListener(itemView);
                    break;
                default:
                    itemView.addButton.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.textGrayColor));
                    break;
            }
            itemView.addButton.setText(NewFriendItemView.stateLabel(newFriend.mState));
            // The request is stored as the tag of both the inner viewId view and the row, so
            // handlers can read it back with getTag.
            itemView.getRootView().findViewById(R.id.viewId).setTag(newFriend);
            itemView.getRootView().findViewById(R.id.viewId).setOnLongClickListener(new NewFriendItemLongClickListener(itemView, this));
            itemView.setTag(newFriend);
            itemView.getRootView().findViewById(R.id.viewId).setOnClickListener(this.clickListener);
            this.mContainer.addView(itemView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For request code 1 this screen closes. If the result carries a positive
                // key_user_id, a chat with that user opens and a ScrollEvent is posted; a missing
                // extra reads as 0 and opens nothing.
                case 1:
                    this.finish();

                    int userId = data.getIntExtra("key_user_id", 0);
                    if (userId > 0) {
                        ActivityLauncher.startChat(this, userId);
                        de.greenrobot.event.EventBus.getDefault().post(new ScrollEvent());
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View  view) {
        // The view passed in must carry a NewFriendData tag, as the rows built in loadNewFriends
        // do.
        NewFriendData newFriend = (NewFriendData) view.getTag();
        // The progress indicator appears before either request starts; the callbacks receive the
        // outcome.
        this.showProgress(this.getString(R.string.data_querying), true);
        // STATE_AGREE accepts the request; any other state sends a new friend request built from
        // the request's name, id and avatar.
        if (newFriend.mState == NewFriendState.STATE_AGREE) {
            NewFriendManager.getInstance().agreeRequest(newFriend, new FriendRequestCallback(this));
        } else {
            int accountId = AccountManager.getInstance().currentAccountId;
            FriendData    friendData = new FriendData();
            friendData.nickName = newFriend.mUserName;
            friendData.userId = newFriend.mFriendId;
            friendData.thumbnailAvatarUrl = newFriend.getAvatarUrl();
            // The greeting is the my_name string followed by the current user's nickname.
            String message = this.getString(R.string.my_name) + AccountManager.getInstance().currentUserInfo.nickName;
            ContactManager.getInstance().addFriend(accountId, friendData, message, new NewFriendRequestCallback(this));
        }
    }

    @OnClick({R.id.searchLayoutId})
    public void onClickSearchLayout() {
        ActivityLauncher.startAddFriends(this);
    }

    @OnClick({R.id.searchEdtId})
    public void onClickSearchEdit() {
        ActivityLauncher.startAddFriends(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_friend_activity);
        this.setActionBarTitle(this.getString(R.string.new_friend_title));
        this.loadNewFriends();

        actionBar.addTextActionFromRes(R.string.add_friends).listener = new ShowSearchMenuListener(this);
        // Turned off while this screen exists and turned back on in onDestroy, so the two
        // assignments must stay paired.
        NewFriendManager.getInstance().notifyEnabled = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NewFriendManager.getInstance().notifyEnabled = true;
    }

    /** 消息更新 */
    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        if (data instanceof UpdateEvent) {
            this.loadNewFriends();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        List menuList = new ArrayList();
        menuList.add(this.getString(R.string.delete));
        ListDialogFragment dialogFragment = ListDialogFragment.newInstance(menuList, new DeleteNewFriendItemListener(this, v));
        dialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
        // Consumes the long press so no click follows it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening the screen marks every request as seen: the count drops to 0, EmptyEvent lets
        // ContactsFragment hide its badge, and the app badge is set to 0.
        NewFriendManager.getInstance().newFriendCount = 0;
        de.greenrobot.event.EventBus.getDefault().post(new EmptyEvent());
        BadgeHelper.updateBadge(AppContext.getAppContext(), null, 0);
    }

}
