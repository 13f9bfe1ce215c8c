/*
 * Contact picker built on ContactsFragment. onCreate reads filter ids and the multi-select and
 * forward flags from the intent, then switches the fragment's adapter into checkable mode. Tapping
 * OK normally returns the ids of the fragment's contact list to the caller with RESULT_OK. In
 * forward mode it instead asks for confirmation to send to the first listed contact.
 */
package com.cydedor.chat.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.AffirmDlg;
import com.cydedor.chat.contact.adapter.ContactAdapter;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.FriendEntry;
import com.cydedor.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactsActivity extends ActionBarActivity implements Action.OnActionClickListener {

    private ContactsFragment contactsFragment;

    /**
     * This is null when the caller sends no key_filter_users extra, and it is passed as is to the
     * adapter.
     */
    private ArrayList<Integer> filterUserIds;//不允许被选择的成员
    private boolean multiSelect;//是否多选（默认否）
    private boolean forward;//是否转发模式？ 默认否

    /**
     * Collects the userId of every entry getContactList returns, in list order. An empty list
     * gives an empty result.
     */
    private ArrayList<Integer> getSelectedUserIds() {
        List<FriendEntry> entries = contactsFragment.getContactList();

        ArrayList<Integer> userIds = new ArrayList<Integer>();
        for (FriendEntry entry : entries) {
            userIds.add(entry.friend.userId);
        }

        return userIds;
    }

    /**
     * Static accessor that lets other classes in this package read the same ids.
     */
    static ArrayList<Integer> selectedUserIdsOf(ChooseContactsActivity activity) {
        return activity.getSelectedUserIds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_contact_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment comes from the layout, so it must exist before the configuration below
        // runs.
        contactsFragment = (ContactsFragment) fragmentManager.findFragmentById(R.id.contactFragmentId);

        Intent intent = getIntent();
        if (intent != null) {

            String Key_Filter_Users = "key_filter_users";
            if (intent.hasExtra(Key_Filter_Users)) {
                filterUserIds = intent.getIntegerArrayListExtra(Key_Filter_Users);
            }

            // Both flags stay false when the extras are absent or there is no intent.
            multiSelect = intent.getBooleanExtra("key_multi_select", false);
            forward = intent.getBooleanExtra("key_forward", false);
        }

        //切换为选择模式 隐藏搜索头并禁用下拉刷新
        contactsFragment.searchHeader.setVisibility(View.VISIBLE);
        // The list header is removed, the adapter becomes checkable with the given mode and
        // disabled ids, and pull-to-refresh is turned off.
        contactsFragment.listView.removeHeaderView(contactsFragment.headerView);
        ContactAdapter adapter = contactsFragment.adapter;
        adapter.checkable = true;
        adapter.multiSelect = multiSelect;
        adapter.disabledIds = filterUserIds;
        adapter.notifyDataSetChanged();
        contactsFragment.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        actionBar.addTextAction(getString(R.string.ok), R.drawable.btn_bg).listener = this;

        String title = getString(R.string.choose_contact);

        // A key_choose_title extra overrides the default choose_contact title.
        if (intent != null) {
            boolean hasTitle = intent.hasExtra("key_choose_title");
            if (hasTitle) {
                title = intent.getStringExtra("key_choose_title");
            }
        }

        setActionBarTitle(title);
    }

    @Override
    public void onActionClicked(Action action) {

        if (forward) {

            List<FriendEntry> entries = contactsFragment.getContactList();

            // In forward mode an empty list makes the tap do nothing.
            if (!ListUtils.isNullOrEmpty(entries)) {
                FriendEntry entry = entries.get(0);
                FriendData friend = entry.friend;

                String title = getString(R.string.send_to) + friend.nickName;
                String okStr = getString(R.string.send);

                // This activity stays open, and the confirm listener receives it.
                DialogFragment fragment = AffirmDlg.newInstance(title, okStr, new ChooseContactsConfirmListener(this));
                fragment.show(getSupportFragmentManager(), "AffirmDlg");
            }

        } else {
            ArrayList<Integer> userIds = getSelectedUserIds();

            //返回选中的用户id
            Intent intent = new Intent();
            // The result key key_selected_users carries the ids back to the caller.
            intent.putIntegerArrayListExtra("key_selected_users", userIds);

            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }
}
