/*
 * Shows the user's friends as a letter-sectioned list under a header row with new-friend and
 * group-chat entries, fed from ContactManager's friend list. refreshContacts builds the rows: it
 * filters friends by an optional search keyword, files each under an initial letter or "#", sorts
 * them into sections and hands them to the ContactAdapter created in onCreate. Event-bus messages
 * rebuild the list, update the new-friend badge or close the long-press menu. Pull-to-refresh
 * starts a friend and group check. A tap opens a friend's details, or toggles a selection when the
 * adapter is checkable, and a long press offers setting a remark.
 */
package com.cydedor.chat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.contact.adapter.ContactAdapter;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.FriendEntry;
import com.cydedor.chat.contact.event.EmptyEvent;
import com.cydedor.chat.contact.event.IntEvent;
import com.cydedor.chat.event.SendEvent;
import com.cydedor.chat.group.GroupListActivity;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.PinyinUtil;
import com.cydedor.chat.widget.AtoZSidebar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView unreadCountView;

    /**
     * Created together with the fragment, before any view exists; onViewCreated attaches it to the
     * pull list.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new ContactsRefreshListener(this);

    /** 弹出设置备注的对话框 */
    static void showSetRemarkDialog(ContactsFragment fragment, int position) {
        // position is used directly as an adapter index, and NameEditResultListener receives the
        // entered remark for this friend.
        FriendData friend = ((FriendEntry) fragment.adapter.getItem(position)).friend;
        DialogUtil.showTextInputDialog(fragment.getActivity(), fragment.getString(R.string.set_remark), new NameEditResultListener(fragment, friend)).show();
    }

    static void onPullRefresh(ContactsFragment fragment, PullToRefreshBase refreshView) {
        // ContactRequestCallback receives the check's outcome, while the last-updated label below
        // is written in this same call, right after the check is started.
        CheckManager.getInstance().checkFriendAndGroup(new ContactRequestCallback(fragment));
        // 缩写形式的日期和时间
        String label = DateUtils.formatDateTime(AppContext.getAppContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    /** 检索条件改变时 */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // Every edit rebuilds the whole list from ContactManager; clearing the field restores the
        // unfiltered list because an empty keyword skips filtering.
        refreshContacts(keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        Context context;
        switch (v.getId()) {
            case R.id.newFriend:
                context = this.getActivity();
                Intent intent = new Intent(context, NewFriendActivity.class);
                context.startActivity(intent);
                break;
            case R.id.groupChat:
                // While Constants.forceUpdate is set the group list is not opened and a
                // coming-soon toast is shown instead.
                if (Constants.forceUpdate) {
                    showToast(getString(R.string.coming_soon));
                } else {
                    context = this.getActivity();
                    Intent intent2 = new Intent(context, GroupListActivity.class);
                    context.startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    /** 消息更新 */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof SendEvent) {
            // Rebuilds with no keyword, so any filter typed into the search field is no longer
            // applied to the shown rows.
            this.refreshContacts(null);
        } else if (event instanceof EmptyEvent && !isDetached()) {
            // NewFriendActivity.onResume posts EmptyEvent after zeroing the count, so here the
            // badge gets hidden; nothing happens once the fragment is detached.
            updateUnreadBadge();
        } else if (event instanceof IntEvent) {
            // IntEvent closes the long-press menu if one has been shown.
            if (dialogFragment != null) dialogFragment.dismiss();
        }
    }

    private void updateUnreadBadge() {
        // A positive count shows its number, e.g. 3 shows "3"; zero or less hides the badge with
        // GONE.
        int unreadCount = NewFriendManager.getInstance().newFriendCount;
        if (unreadCount > 0) {
            unreadCountView.setText(String.valueOf(unreadCount));
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    /** 刷新联系人列表 */
    private void refreshContacts(String keyword) {
        Log.d(this.logTag, "更新联系人列表");
        List<FriendData> friends;
        ContactManager contactManager;
        // A null or empty keyword takes ContactManager's list itself; only the row entries built
        // below are new objects.
        if (keyword == null || keyword.equals("")) {
            friends = ContactManager.getInstance().friends;
        } else {
            // 通过搜索关键词过滤用户
            contactManager = ContactManager.getInstance();
            friends = new ArrayList();
            for (FriendData friend : contactManager.friends) {
                // Matching is a case-sensitive substring test on email, user name, nickname, the
                // user id's decimal digits and remarks, so keyword "12" matches user id 3125.
                if (friend.getEmail().contains(keyword) ||
                    friend.userName.contains(keyword) ||
                    friend.nickName.contains(keyword) ||
                    String.valueOf(friend.userId).contains(keyword) ||
                    friend.remarks.contains(keyword)) {
                    friends.add(friend);
                }
            }
        }
        if(friends != null) {
            // 生成联系人索引
            List<FriendEntry> contacts = new ArrayList(friends.size());
            for(FriendData contact : friends) {
                FriendEntry contact2 = new FriendEntry();

                String name;
                // The display name falls back from remarks to nickname to user name, taking the
                // first that is neither null nor empty.
                if (org.apache.commons.lang.StringUtils.isEmpty(name = contact.remarks)) {
                    name = contact.nickName;
                }
                if (org.apache.commons.lang.StringUtils.isEmpty(name)) {
                    name = contact.userName;
                }

                // The section key is the first character of the name's pinyin initial; anything
                // outside A to Z ignoring case, including an empty initial, becomes "#".
                String header = PinyinUtil.getPinyinInitial(name.trim());
                if (header.length() > 1) {
                    header = header.substring(0, 1);
                }
                if (header.compareToIgnoreCase("A") < 0 || header.compareToIgnoreCase("Z") > 0) {
                    header = "#";
                }
                contact2.name = header;
                contact2.friend = contact;
                // "#" rows always go to the end, so names without a letter key form the last
                // section.
                if(header.equals("#")) {
                    contacts.add(contacts.size(), contact2);
                }
                else {
                    // Insertion sort by key: a lettered row goes before the first row whose key is
                    // equal or greater, or before the first "#" row. Because it stops at the first
                    // equal key, rows sharing a letter come out in reverse input order; inputs
                    // Bob, Amy, Ben give Amy, Ben, Bob.
                    int i = 0;
                    for (; i < contacts.size(); i++) {
                        header = contacts.get(i).name;
                        if (contact2.name.compareToIgnoreCase(header) <= 0 || header.compareTo("#") == 0) {
                            break;
                        }
                    }
                    contacts.add(i, contact2);
                }
            }
            // Keeps the key only on the first row of each run and blanks it on the rest, so the
            // adapter gets one section label per letter; keys A, B, B, # become A, B, "", #. This
            // has to follow the sort, which compares the keys this step erases.
            String header = "";
            for (FriendEntry contact3 : contacts) {
                if (header.equals("") || !header.equals(contact3.name)) {
                    header = contact3.name;
                } else {
                    contact3.name = "";
                }
            }
            this.adapter.setItems(contacts);
            return;
        }
    }

    /**
     * Collects the values of the adapter's selected map into a new list in that map's iteration
     * order; with nothing selected the list is empty.
     */
    public final List<FriendEntry> getContactList() {
        ContactAdapter contactAdapter = this.adapter;
        List arrayList = new ArrayList();
        Iterator it = contactAdapter.selected.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add((FriendEntry) ((Map.Entry) it.next()).getValue());
        }
        return arrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist and be filled here, before onViewCreated attaches it to the list
        // view.
        this.adapter = new ContactAdapter();
        this.refreshContacts(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contacts_fragment, null);
        // Kept because onViewCreated takes its inner ListView.
        this.pullListView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        return rootView;
    }


    ContactAdapter adapter;
    View searchHeader;
    View headerView;
    private TextView floatingHeaderView;
    private ListDialogFragment dialogFragment;
    private AtoZSidebar sidebar;
    ListView listView;
    PullToRefreshListView pullListView;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.sidebar = (AtoZSidebar) view.findViewById(R.id.sidebar);
        this.floatingHeaderView = (TextView) view.findViewById(R.id.floating_header);

        this.headerView = View.inflate(getActivity(), R.layout.contact_list_header, null);
        headerView.findViewById(R.id.newFriend).setOnClickListener(this);
        headerView.findViewById(R.id.groupChat).setOnClickListener(this);
        this.unreadCountView = (TextView) headerView.findViewById(R.id.unreadCountTxt);

        this.searchHeader = view.findViewById(R.id.contact_list_search_header);
        // The search header starts hidden; its field still reports every edit to onTextChanged.
        this.searchHeader.setVisibility(View.GONE);
        EditText searchEdit = (EditText) this.searchHeader.findViewById(R.id.searchEdit);
        searchEdit.addTextChangedListener(this);

        this.listView = (ListView)this.pullListView.getRefreshableView();
        this.pullListView.setOnRefreshListener(this.refreshListener);
        // The header is added before setAdapter, as older Android versions require, and sits ahead
        // of the contact rows.
        this.listView.addHeaderView(headerView);
        this.listView.setAdapter(this.adapter);

        this.sidebar.attachList(this.listView, this.floatingHeaderView);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);

        // The first badge fill happens here because unreadCountView exists only once the header is
        // inflated.
        updateUnreadBadge();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In checkable mode a tap toggles a selection instead of opening details.
        if (this.adapter.checkable) {
            if(position > 0) {
                this.adapter.toggleSelection(position - this.listView.getHeaderViewsCount());
            }
        }
        else if (position >= this.listView.getHeaderViewsCount()) {
            // List positions include header views, so the adapter index is the position minus the
            // header count; with one header, position 1 is contact 0.
            FriendEntry contact = (FriendEntry)this.adapter.getItem(position - this.listView.getHeaderViewsCount());
            ActivityLauncher.startUserDetail(this.getActivity(), contact.friend, false);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.adapter.checkable) {
            if(position > 0) {
                this.adapter.toggleSelection(position - this.listView.getHeaderViewsCount());
            }
        }
        else if (position >= this.listView.getHeaderViewsCount()) {
            List<String> maps = new ArrayList();
            maps.add(this.getString(R.string.set_remark));
            // The menu has a single set-remark entry, and its listener receives the raw list
            // position, headers included.
            this.dialogFragment = ListDialogFragment.newInstance(maps, new ContactItemClickListener(this, position));
            this.dialogFragment.show(this.getFragmentManager(), "ListDialogFragment");
        }
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is built; a non-null headerView means the badge
        // view exists.
        if (isVisibleToUser && this.headerView != null) {
            this.updateUnreadBadge();
        }
    }

}
