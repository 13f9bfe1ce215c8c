/*
 * Shows the current account's profile screen: nickname, user name, avatar, an owe label and rows
 * that each open another screen. MyFragment$$ViewBinder fills in the view fields, and
 * onViewCreated and onResume read them, so binding has to be done before those run. onResume shows
 * the cached user info from AccountManager, or asks for it when it is missing. refreshUserInfo
 * takes the fragment as an argument and reloads through UserCacheManager instead.
 */
package com.cydedor.chat.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.setting.usage.UsageActivity;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.AvatarLoader;

public class MyFragment extends BaseFragment {

    @Bind(R.id.myNickName)
    TextView mNickName;

    @Bind(R.id.myUserName)
    TextView mUserName;

    @Bind(R.id.myUserInfoAvatar)
    ImageView mAvatar;

    @Bind(R.id.oweTxtId)
    TextView mOweTxt;

    @Bind(R.id.myBalance)
    View mMyBalanceLayout;

    @Bind(R.id.myRecharge)
    View mMyRechargeLayout;

    @Bind(R.id.myPackage)
    View mMyPackageLayout;

    @Bind(R.id.pullToFreshViewId)
    PullToRefreshScrollView mPullToFreshView;

    /**
     * Built together with the fragment, so onViewCreated attaches this same instance each time the
     * view is recreated.
     */
    private OnRefreshListener refreshListener = new PullRefreshListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes have no parent to resolve against and
        // are dropped; the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.my_fragment, null);
        return view;
    }

    void loadAvatar(UserInfoData userInfoData) {
        AvatarLoader.loadUserAvatar(getActivity(), userInfoData, mAvatar);
    }

    // Forces a reload of the current account's user info.
    static void refreshUserInfo(MyFragment fragment) {
        // -1 stands for no current account, and then nothing is requested.
        int userId = AccountManager.getInstance().currentAccountId;
        if (userId != -1) {
            UserCacheManager.getInstance().getUserInfo(userId, true,
                    new MyFragmentRefreshCallBack(fragment, userId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
        // A null user name counts as not loaded even when the object exists. In that case the
        // labels are left untouched here, and the info is requested with false as the second
        // argument.
        if (userInfoData == null || userInfoData.userName == null) {
            int userId = AccountManager.getInstance().currentAccountId;
            // Returning here also skips the owe-label update below, so with no account its
            // visibility stays as it was.
            if (userId == -1) {
                return;
            }
            AccountManager.getInstance().getUserInfo(userId, false,
                    new UserInfoRefreshCallBack(MyFragment.this, userInfoData));
        } else {
            mNickName.setText(userInfoData.nickName);
            mUserName.setText(userInfoData.userName);
            loadAvatar(userInfoData);
        }
        // Mode 0 hides the owe label; every other mode shows it.
        if (AppSettings.getMode() == 0) {
            setOweVisible(false);
        } else {
            setOweVisible(true);
        }

    }

    public final void setOweVisible(boolean visible) {
        mOweTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar gets its own listener here, apart from the @OnClick rows bound by the
        // ViewBinder.
        mAvatar.setOnClickListener(new MyFragmentAvatarClickListener(this));
        // These three rows are hidden on every view creation. Their click handlers stay bound, but
        // a GONE view receives no touches.
        mMyBalanceLayout.setVisibility(View.GONE);
        mMyRechargeLayout.setVisibility(View.GONE);
        mMyPackageLayout.setVisibility(View.GONE);
        mPullToFreshView.setOnRefreshListener(refreshListener);
    }

    @OnClick(R.id.myUserInfo)
    public void onUserInfoClick(View view) {
        ActivityLauncher.startUserInfo(getActivity());
    }

    @OnClick(R.id.myFavorites)
    public void onFavoritesClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, FavoritesActivity.class));
    }

    @OnClick(R.id.myDataUsage)
    public void onDataUsageClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, UsageActivity.class));
    }

    @OnClick(R.id.myBalance)
    public void onBalanceClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, MyBalanceActivity.class));
    }

    @OnClick(R.id.myPackage)
    public void onPackageClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, MyPackageActivity.class));
    }

    @OnClick(R.id.mySetting)
    public void onSettingClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @OnClick(R.id.myRecharge)
    public void onRechargeClick(View view){
       ActivityLauncher.startRecharge(getActivity());
    }
            
}
