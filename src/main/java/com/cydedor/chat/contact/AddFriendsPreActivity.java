/*
 * Search screen for adding friends. A key_data extra seeds the action-bar search field and decides
 * whether the soft keyboard starts hidden or shown. Tapping the search row looks the typed text up
 * among local friends first and opens the match's detail screen. Without a match it sends a remote
 * account search.
 */
package com.cydedor.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.KeyboardUtil;

public class AddFriendsPreActivity extends ActionBarActivity {

    @Bind(R.id.searchRelativeId)
    RelativeLayout mSearchView;

    @Bind(R.id.searchTxtId)
    TextView mSearchTxt;

    @Bind(R.id.containerId)
    LinearLayout mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_friends_pre_activity);

        // searchVal stays empty when no key_data extra exists, and the keyboard mode is then left
        // at its default.
        String searchVal = "";

        Intent intent = this.getIntent();

        if (intent != null) {
            if (intent.hasExtra("key_data")) {
                searchVal = intent.getStringExtra("key_data");

                //标题栏搜索框有内容 则隐藏软键盘
                if (!org.apache.commons.lang.StringUtils.isEmpty(searchVal)) {

                    Window window = getWindow();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    // When text is present, SearchViewRunnable is posted to run 100 ms later on
                    // the container.
                    mContainer.postDelayed(new SearchViewRunnable(this),100L);
                } else {
                    Window window = this.getWindow();
                    //显示软键盘
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        }

        SearchTextWatcher textWatcher = new SearchTextWatcher(this);
        String contHint = getString(R.string.add_friend_search_hint);
        actionBar.enableSearchWithHint(true, textWatcher, contHint, searchVal);
    }

    @OnClick(R.id.searchRelativeId)
    public void onClickSearchView() {
        KeyboardUtil.hideKeyboard(this.actionBar.searchEdit);

        mContainer.removeAllViews();

        // The key is read from mSearchTxt, not from the action-bar edit field.
        String key = mSearchTxt.getText().toString();
        showProgress(getString(R.string.searching), true);

        //先查本地缓存
        final ContactManager contactMgr = ContactManager.getInstance();
        FriendData savedUser = null;

        for (FriendData fd : contactMgr.friends) {
            // The first friend whose phone number, email, user name or id string equals the key
            // wins. For example, key 1024 matches a friend with userId 1024.
            if (fd.getPhoneNum().equals(key) || fd.getEmail().equals(key) || fd.userName.equals(key) || String.valueOf(fd.userId).equals(key)) {
                savedUser = fd;
                break;
            }
        }

        if (savedUser == null) {
            //前往搜索
            final SearchResultCallBack callBack = new SearchResultCallBack(this);
            Logger.info("ContactManager", "搜索好友 key=" + key);
            // With no local match, the remote result goes to SearchAccountCallback, which holds
            // the contact manager and a SearchResultCallBack tied to this activity.
            RetrofitClient.getInstance().create(AccountApi.class).searchAccount(key)
                    .enqueue(new SearchAccountCallback(contactMgr, callBack));

        } else {
            final FriendData friend = savedUser;
            //打开好友详情界面
            ActivityLauncher.startUserDetail(this, friend, false);

            // Only the local-match path hides progress in this method.
            hideProgress();
        }
    }
}
