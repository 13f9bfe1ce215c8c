/*
 * Shows a user's profile in one of three modes chosen by intent extras. An existing friend gets
 * send message, a more menu and pull to refresh. A user to add gets only the add button, with the
 * remark, phone and email rows hidden. A pending request gets only the agree button. Buttons open
 * the add-friend screen, accept the request through NewFriendManager, open a chat or return the
 * user id to a calling chat screen. Bus events for the shown user either close the screen or
 * switch it to friend mode through refreshActionButtons.
 */
package com.cydedor.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.event.IntEvent;
import com.cydedor.chat.event.CountEvent;
import com.cydedor.chat.event.ScrollEvent;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.widget.AvatarImageView;

public class UserDetailActivity extends ActionBarActivity {

    @Bind(R.id.avatar) AvatarImageView mAvatar;
    @Bind(R.id.remark) TextView mRemark;
    @Bind(R.id.userInfoSex) ImageView mSex;
    @Bind(R.id.userInfoAccoundId) TextView mAccountId;
    @Bind(R.id.nickName) TextView mNickname;
    @Bind(R.id.phoneNumTxt) TextView mPhoneNum;
    @Bind(R.id.emailTxt) TextView mEmail;
    @Bind(R.id.regionTxt) TextView mRegion;
    @Bind(R.id.signTxt) TextView mSign;

    @Bind(R.id.sendMsgBtn) Button mSendBtn;
    @Bind(R.id.addContactBtn) Button mAddBtn;
    @Bind(R.id.agreeBtn) Button mAgreeBtn;

    @Bind(R.id.phoneNum) RelativeLayout mPhoneNumLayout;
    @Bind(R.id.email) RelativeLayout mEmailLayout;

    @Bind(R.id.pullToFreshViewId)
    PullToRefreshScrollView mPullToFreshView;

    FriendData mFriend;
    /**
     * True when opened to add this user; it suppresses the more menu and disables pull to refresh.
     */
    boolean mIsAdd;
    /**
     * Agree mode, read from key_agree, replaces the add and send buttons with the agree button.
     */
    private boolean mIsAgree;
    private NewFriendData mNewFriendData;

    /**
     * When true, the send button returns the user id to the caller instead of opening a new chat.
     */
    private boolean mFromChatActivity = false;

    private PullToRefreshBase.OnRefreshListener mRefreshListener = new RefreshListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_activity);

        Intent intent = getIntent();
        mFriend = (FriendData) intent.getSerializableExtra("key_user");
        mIsAdd = intent.getBooleanExtra("key_is_add", false);
        // Runs before the agree branch below, so agree mode overrides the button visibility set
        // here.
        showFriendInfo(mFriend, mIsAdd);

        if (intent.hasExtra("key_from_chat_activity")) {
            mFromChatActivity = intent.getBooleanExtra("key_from_chat_activity", false);
        }

        if (!mIsAdd) {
            initMoreMenu();
        }
        setActionBarTitle(getString(R.string.detail_personal_info));
        mAvatar.setAvatarClickListener(new AvatarClickListener(this));

        mIsAgree = intent.getBooleanExtra("key_agree", false);
        // The request is read only in agree mode; otherwise mNewFriendData stays null and
        // onClickAgree returns at once.
        if (mIsAgree) {
            mNewFriendData = (NewFriendData) intent.getSerializableExtra("key_new_friend_data");
            mAddBtn.setVisibility(View.GONE);
            mSendBtn.setVisibility(View.GONE);
            mAgreeBtn.setVisibility(View.VISIBLE);
        }

        if (!mIsAdd) {
            mPullToFreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullToFreshView.setOnRefreshListener(mRefreshListener);
        } else {
            mPullToFreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // An IntEvent whose code equals the shown user id closes the screen, a CountEvent whose
        // count equals it switches to friend mode, and events about other users are ignored.
        if (event instanceof IntEvent) {
            if (((IntEvent) event).code == mFriend.userId) {
                finish();
            }
        } else if (event instanceof CountEvent) {
            if (mFriend.userId == ((CountEvent) event).count) {
                refreshActionButtons();
            }
        }
    }

    private boolean mMoreMenuAdded = false;

    private void initMoreMenu() {
        // Both onCreate and refreshActionButtons call this, so the flag keeps the more action from
        // being added twice.
        if (mMoreMenuAdded) return;
        mMoreMenuAdded = true;
        actionBar.addImageAction(R.drawable.icon_more).listener = new ActionClickListener(this);
    }

    // Reloads this user's info from the server.
    static void access$1200(UserDetailActivity activity) {
        AccountManager.getInstance().getUserInfo(activity.mFriend.userId, true,
                new FriendDetailCallback(activity));
    }

    static void access$1300(UserDetailActivity activity, FriendData friend, boolean add) {
        activity.showFriendInfo(friend, add);
    }

    private void showFriendInfo(FriendData friend, boolean add) {
        if (friend != null) {
            AvatarLoader.loadFriendAvatar(this, friend, mAvatar, false);
            mRemark.setText(friend.remarks);
            // A sex of 0 picks the male icon and any other value the female icon; for example, 1
            // shows female.
            mSex.setImageResource(friend.sex == 0? R.drawable.icon_male : R.drawable.icon_female);
            mAccountId.setText(String.valueOf(friend.userId));
            mNickname.setText(friend.nickName);
            mPhoneNum.setText(friend.getPhoneNum());
            mEmail.setText(friend.getEmail());
            mSign.setText(friend.signature);
            // The region text is filled 50 ms later by RegionUpdateRunnable rather than here.
            mRegion.postDelayed(new RegionUpdateRunnable(this, friend), 50);
        }

        // Visibility is applied even when friend is null, and the agree button is never changed
        // here.
        if (add) {
            mAddBtn.setVisibility(View.VISIBLE);
            hideViews(mSendBtn,
                    findViewById(R.id.remarkLaout),
                    findViewById(R.id.remarkLayoutDivider),
                    mPhoneNumLayout,
                    findViewById(R.id.phoneNumDivider),
                    mEmailLayout,
                    findViewById(R.id.emailDivider)
            );
        } else {
            mSendBtn.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Undoes what showFriendInfo hides in add mode and hides the agree button, leaving the screen
     * as for an existing friend; the pull-to-refresh mode set in onCreate is kept.
     */
    final void refreshActionButtons() {
        initMoreMenu();
        findViewById(R.id.remarkLaout).setVisibility(View.VISIBLE);
        findViewById(R.id.remarkLayoutDivider).setVisibility(View.VISIBLE);
        mPhoneNumLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.phoneNumDivider).setVisibility(View.VISIBLE);
        mEmailLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.emailDivider).setVisibility(View.VISIBLE);
        mSendBtn.setVisibility(View.VISIBLE);
        mAddBtn.setVisibility(View.GONE);
        mAgreeBtn.setVisibility(View.GONE);
    }

    // Asks for confirmation before deleting this friend.
    static void access$1700(UserDetailActivity activity) {
        // The message is tip1, the remark text currently shown, then tip2, joined with no
        // separator.
        DialogUtil.showConfirmDialog(activity, activity.getString(R.string.delete_friend),
                activity.getString(R.string.delete_friend_tip1) + activity.mRemark.getText().toString()
                + activity.getString(R.string.delete_friend_tip2), new DeleteFriendClickListener(activity)).show();
    }

    @OnClick(R.id.remarkLaout)
	public void onClickRemarkLayout() {
        DialogUtil.showTextInputDialog(this, getString(R.string.set_remark),
                new RemarkTextResultListener(this)
        ).show();
	}

    @OnClick(R.id.addContactBtn)
    public void onClickAddContact() {
        FriendData friend = mFriend;
        Intent intent = new Intent(this, AddFriendsFinalActivity.class);
        intent.putExtra("key_user", friend);
        startActivity(intent);
    }

    @OnClick(R.id.agreeBtn)
    public void onClickAgree() {
        // Only agree mode sets mNewFriendData, so the click is ignored in the other modes.
        if (mNewFriendData == null) return;
        NewFriendManager.getInstance().agreeRequest(
                mNewFriendData, new FriendActionCallback(this));
    }

    @OnClick(R.id.sendMsgBtn)
    public void onClickSendMms() {
        // When opened from a chat screen, the user id goes back as the result so no second chat
        // starts; otherwise a chat opens and a ScrollEvent is posted. The screen closes in both
        // cases.
        if (mFromChatActivity) {
            Intent intent = new Intent();
            intent.putExtra("key_user_id", mFriend.userId);
            setResult(RESULT_OK, intent);
        } else {
            ActivityLauncher.startChat(this, mFriend.userId);
            de.greenrobot.event.EventBus.getDefault().post(new ScrollEvent());
        }
        finish();
    }
}
