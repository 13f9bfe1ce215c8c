/*
 * Shows the signed-in user's nickname, user name and avatar together with bill and balance
 * figures. onCreate fills the profile views from the cached AccountManager user info, or requests
 * that info when it is missing. It then shows a progress indicator and sends one network request
 * for bill and balance. The answer goes to BillAndBalanceCallback, built with the shared
 * BillManager and a BalanceCallBack pointing back at this activity. showBillDetail and loadAvatar
 * are package-visible, so helpers in this package can call them.
 */
package com.cydedor.chat.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.BillApi;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.setting.balance.BillAndBalanceCallback;
import com.cydedor.chat.setting.balance.BillHistoryData;
import com.cydedor.chat.setting.balance.BillManager;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.AvatarImageView;
import com.cydedor.chat.widget.BillDetailView;

/**
 * 我的余额
 */

public class MyBalanceActivity extends ActionBarActivity {

    @Bind(R.id.myNickName) TextView mNickName;
    @Bind(R.id.myUserName) TextView mUserName;
    @Bind(R.id.myUserInfoAvatar) AvatarImageView mAvatar;
    @Bind(R.id.bill) TextView mBill;
    @Bind(R.id.balance) TextView mBalance;

    @Bind(R.id.billDetailView) BillDetailView mBillDetailView;

    /**
     * Delegates to AvatarLoader with the given user data and the bound avatar view.
     */
    void loadAvatar(UserInfoData data) {//设置头像
        AvatarLoader.loadUserAvatar(this, data, mAvatar);
    }

    // Without data, an empty bill for the current account is shown
    void showBillDetail(BillHistoryData data) {
        if (data != null) {
            mBillDetailView.bindData(data);
            return;
        }
        int accountId = AccountManager.getInstance().currentAccountId;
        BillHistoryData emptyData = new BillHistoryData(accountId);
        mBillDetailView.bindData(emptyData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_balance_activity);
        setTitle(R.string.my_balance);

        // The history icon's listener is set on the Action that addImageAction returns.
        actionBar.addImageAction(R.drawable.icon_my_history).listener = new BalanceHistoryClickListener(this);
        UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
        // A missing record or a null userName counts as no profile; an account id of -1 then skips
        // the request, leaving the profile views blank.
        if (userInfoData == null || userInfoData.userName == null) {
            int myUserId = AccountManager.getInstance().currentAccountId;
            if (myUserId != -1) {
                // The cached record, possibly null, is handed to the callback along with this
                // activity.
                AccountManager.getInstance().getUserInfo(myUserId, false, new UserInfoCallBack(this, userInfoData));
            }
        } else {
            mNickName.setText(userInfoData.nickName);
            mUserName.setText(userInfoData.userName);
            loadAvatar(userInfoData);
        }


        showProgress(getString(R.string.data_querying), true);
        int accountId = AccountManager.getInstance().currentAccountId;//当前用户ID
        // BillManager.instance is created lazily on first use and shared after that.
        if (BillManager.instance == null)
            BillManager.instance = new BillManager();
        BillManager billManager = BillManager.instance;
        BalanceCallBack callBack = new BalanceCallBack(this);
        // The same account id is sent in the request and given to the callback, tying the answer
        // to that account.
        RetrofitClient.getInstance().create(BillApi.class).getBillAndBalance(accountId)
                .enqueue(new BillAndBalanceCallback(billManager, callBack, accountId));//请求账单和余额数据
    }

}
