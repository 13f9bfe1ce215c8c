/*
 * Main tabbed screen with four tabs: messages, contacts, discover and me. It shows a network-type
 * icon in the action bar and keeps the tab badges in step with unread message and new-friend
 * counts. Bus events reaching onEventMainThread open chats, user details or group screens, or
 * restart or finish the activity. onCreate makes sure the per-user database is loaded before
 * building the UI, and pairs a connectivity receiver registration with its removal in onDestroy.
 */
package com.cydedor.chat.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.UserInfoUpdateCallback;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.BaseTabActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.base.TabSpec;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.ContactsFragment;
import com.cydedor.chat.contact.NewFriendManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.EmptyEvent;
import com.cydedor.chat.contact.event.ObjectEvent;
import com.cydedor.chat.contact.event.TaggedObjectEvent;
import com.cydedor.chat.discover.DiscoverFragment;
import com.cydedor.chat.discover.weather.WeatherRegionCache;
import com.cydedor.chat.event.BaseEvent;
import com.cydedor.chat.event.ClearEvent;
import com.cydedor.chat.event.ResetEvent;
import com.cydedor.chat.event.ScrollEvent;
import com.cydedor.chat.event.TypeEvent;
import com.cydedor.chat.group.GroupAddActivity;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.message.ChatConversationFragment;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.mqtt.MessageTimestamp;
import com.cydedor.chat.setting.MyFragment;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.widget.MyActionBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseTabActivity {

    /**
     * The action currently holding the network icon, tracked so updateNetworkIcon can remove it
     * before adding a new one.
     */
    private Action headerAction;
    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy. Both calls
     * must stay paired, or unregisterReceiver throws for an unknown receiver.
     */
    private BroadcastReceiver connectivityReceiver = new WifiChangeReceiver(this);

    /**
     * Refreshes the current user's info and, when no friends are cached and not in
     * satellite mode, triggers a data check.
     */
    static void refreshUserData() {
        AccountManager accountManager = AccountManager.getInstance();
        AccountManager.getInstance().getUserInfo(accountManager.currentAccountId, false,
                new UserInfoUpdateCallback(accountManager));
        List<FriendData> friends = ContactManager.getInstance().friends;
        // The check runs only when the friend list is null or empty and Constants.isSatellite() is
        // false.
        if ((friends == null || friends.isEmpty()) && !Constants.isSatellite()) {
            CheckManager.getInstance().checkFriendAndGroup((HttpCallBack) null);
        }
    }

    /**
     * Replaces the action bar's network icon with one matching the current mode. Calling it again
     * removes the old tracked action first.
     */
    final void updateNetworkIcon() {
        MyActionBar actionBar = this.actionBar;

        if (headerAction != null) {
            this.actionBar.removeAction(headerAction);
            headerAction = null;
        }

        // Satellite icon when Constants.isSatellite() is true, internet icon otherwise.
        int type = Constants.isSatellite() ? R.drawable.type_sat : R.drawable.type_internet;
        View view = MyActionBar.inflate(actionBar.getContext(), R.layout.img_action, null);
        Action action = new Action(view);
        action.state = 2;
        ImageView chatImageView = view.findViewById(R.id.img);
        chatImageView.setImageResource(type);

        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        actionBar.titleImgContainer.addView(view, params);
        headerAction = action;
        // Taps on the icon go to NetTypeActionListener, which is given this activity.
        action.listener = new NetTypeActionListener(this);
    }

    private void refreshContactBadge() {
        // Index 1 is the contacts tab in getTabs.
        setTabBadge(1, NewFriendManager.getInstance().newFriendCount);
    }

    private void refreshMessageBadge() {
        // Index 0 is the messages tab.
        setTabBadge(0, ConversationManager.getInstance().getUnreadCount());
    }

    @Override
    public final List<TabSpec> getTabs() {
        List<TabSpec> list = new ArrayList<>(4);
        list.add(new TabSpec(this, "message", 0, R.drawable.tab_message_normal,
                R.drawable.tab_message_selected, R.string.message, ChatConversationFragment.class));
        list.add(new TabSpec(this, "contacts", 1, R.drawable.tab_contacts_normal,
                R.drawable.tab_contacts_selected, R.string.contacts, ContactsFragment.class));
        list.add(new TabSpec(this, "discover", 2, R.drawable.tab_discover_normal,
                R.drawable.tab_discover_pressed, R.string.discover, DiscoverFragment.class));
        list.add(new TabSpec(this, "my", 3, R.drawable.tab_my_normal,
                R.drawable.tab_my_pressed, R.string.my, MyFragment.class));

        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 returns the user ids picked for a new group. A group is created with the
        // current account only when at least one id came back; a progress dialog is shown first,
        // and CheckDataCallback receives the result.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    ArrayList<Integer> userIds = data.getIntegerArrayListExtra("key_selected_users");
                    if (userIds.size() > 0) {
                        this.showProgress(getString(R.string.data_querying), true);
                        GroupManager.getInstance().createGroup(
                                AccountManager.getInstance().currentAccountId, userIds,
                                new CheckDataCallback(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Loads the per-user database through MainApp before anything else; initDbService returns at
     * once when it is already loaded. It then hides the back arrow, sets the title and icons, and
     * starts listening for connectivity changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainApp)getApplication()).initDbService();

        MyActionBar actionBar = this.actionBar;
        actionBar.backArrowLayout.setVisibility(View.GONE);
        actionBar.setTitle(R.string.app_name);

        updateNetworkIcon();
        actionBar.addImageAction(R.drawable.icon_add_bg).listener = new MoreActionListener(this);
        // MainActivityRunnable runs one second after creation, posted through the view pager.
        viewPager.postDelayed(new MainActivityRunnable(this), 1000);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears AccountManager's login-in-progress flag whenever this screen is destroyed.
        AccountManager.getInstance().loginInProgress = false;
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);

        if (data instanceof ResetEvent) {
            // Reloads the weather cache, then replaces this activity with a fresh instance.
            WeatherRegionCache.getInstance().init(this);

            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else if (data instanceof ClearEvent) {
            finish();
        } else if (data instanceof ObjectEvent) {
            BaseEvent oEvent = (ObjectEvent) data;
            // Codes 1 and 2 both open the user detail for the FriendData payload and differ only
            // in the boolean passed; other codes do nothing.
            if (oEvent.code == 1) {
                ActivityLauncher.startUserDetail(this, (FriendData) oEvent.data, true);
            } else if (oEvent.code == 2) {
                ActivityLauncher.startUserDetail(this, (FriendData) oEvent.data, false);
            }
        } else if (data instanceof TaggedObjectEvent) {
            BaseEvent oEvent = (TaggedObjectEvent) data;
            // The payload must be an Integer group id. Code 1 opens the group chat; code 2 opens
            // GroupAddActivity with the id under key_data.
            int groupId = (Integer) oEvent.data;
            switch (oEvent.code) {
                case 1:
                    ActivityLauncher.startGroupChat(this, groupId);
                    break;
                case 2:
                    Intent intent = new Intent(this, GroupAddActivity.class);
                    intent.putExtra("key_data",
                            groupId);
                    startActivity(intent);
                    break;
            }
        } else if (data instanceof MessageTimestamp) {
            // A message timestamp event means unread counts may have changed, so the messages
            // badge is recomputed.
            refreshMessageBadge();
        } else if (data instanceof EmptyEvent) {
            refreshContactBadge();
        } else if (data instanceof ScrollEvent) {
            // Switches to the messages tab by its tag.
            selectTab("message");
        } else if (data instanceof TypeEvent) {
            Object typeEventObj = ((TypeEvent) data).data;
            // The payload must be a Byte: 0 hides and 1 shows the red dot on the me tab, and any
            // other value leaves it unchanged.
            byte status = (Byte) typeEventObj;
            if (0 == status) {
                setMineTabRedDot(false);
            } else if (1 == status) {
                setMineTabRedDot(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Both badges are recomputed on each resume, so counts that changed while the screen was
        // away are shown.
        super.onResume();
        refreshContactBadge();
        refreshMessageBadge();
    }
}
