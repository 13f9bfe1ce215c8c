/*
 * Shows the phone contacts held in the contacts field as an A to Z sectioned list with a sidebar
 * and floating header, and filters it as the search text changes. filterPhoneContacts sorts every
 * contact into letter sections, keeps those whose name or any number contains the keyword, and
 * puts the row count in the title. onCreate renders once from the current list, then starts
 * ContactsLoadTask in the background together with RefreshUserRunnable. Tapping a row opens
 * AddFriendsPreActivity with that contact's first number.
 */
package com.cydedor.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.adapter.PhoneContactsListAdapter;
import com.cydedor.chat.utils.AsyncRunner;
import com.cydedor.chat.utils.ContactInfo;
import com.cydedor.chat.utils.ContactPinyinInfo;
import com.cydedor.chat.utils.KeyboardUtil;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.PinyinUtil;
import com.cydedor.chat.widget.AtoZSidebar;

import java.util.ArrayList;
import java.util.List;

public class PhoneUsersActivity extends ActionBarActivity implements TextWatcher {

    private PhoneContactsListAdapter adapter;

    @Bind(R.id.listview) ListView mListView;
    @Bind(R.id.sidebar) AtoZSidebar mSliderBar;
    @Bind(R.id.floating_header) TextView mFloatingHeaderView;
    @Bind(R.id.searchEdit) EditText mSearchEdit;

    List<ContactInfo> contacts = new ArrayList<ContactInfo>();

    /**
     * 检索匹配
     */
    private static boolean matchesKeyword(List<String> phones, String keyword) {
        // Returns false for a null or empty number list or an empty keyword. Otherwise it returns
        // true when any number contains the keyword, e.g. "138" matches "13812345678".
        if(ListUtils.isNullOrEmpty(phones)) {
            return false;
        }

        if (org.apache.commons.lang.StringUtils.isEmpty(keyword)) {
            return false;
        }
        for (String phone : phones) {
            if (phone.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static void refreshContacts(PhoneUsersActivity activity) {
        // Rebuilds the whole list with no filter.
        activity.filterPhoneContacts(null);
    }

    /**
     * 刷新手机联系人
     */
    final void filterPhoneContacts(String keyword) {

        int phoneUsersCount = this.contacts == null ? 0 : this.contacts.size();
        // 生成索引
        List<ContactPinyinInfo> pinyinList = new ArrayList<ContactPinyinInfo>(phoneUsersCount);
        for(ContactInfo contactInfo : this.contacts) {
            ContactPinyinInfo pinyinInfo = new ContactPinyinInfo();
            // Keyed like the friends list: the first character of the pinyin initial, with
            // anything outside A to Z ignoring case filed under "#".
            String header = PinyinUtil.getPinyinInitial(contactInfo.name.trim());
            if (header.length() > 1) {
                header = header.substring(0, 1);
            }
            if (header.compareToIgnoreCase("A") < 0 || header.compareToIgnoreCase("Z") > 0) {
                header = "#";
            }
            pinyinInfo.header = header;
            pinyinInfo.contactInfo = contactInfo;

            int i;
            // "#" rows are appended. A lettered row goes before the first equal-or-greater key or
            // the first "#", so rows sharing a letter end up in reverse of their order in
            // contacts.
            if(header.equals("#")) {
                i = pinyinList.size();
            }
            else {
                for (i = 0; i < pinyinList.size(); i++) {
                    String letter = pinyinList.get(i).header;
                    if (header.compareToIgnoreCase(letter) <= 0 || letter.compareTo("#") == 0) {
                        break;
                    }
                }
            }
            pinyinList.add(i, pinyinInfo);
        }
        // 检索过滤
        if (!org.apache.commons.lang.StringUtils.isEmpty(keyword)) {
            List<ContactPinyinInfo> keywordList = new ArrayList<ContactPinyinInfo>();
            for (ContactPinyinInfo pinyinInfo : pinyinList) {
                ContactInfo contactInfo = pinyinInfo.contactInfo;
                if (contactInfo.name.contains(keyword)
                        || matchesKeyword(contactInfo.numbers, keyword)) {
                    keywordList.add(pinyinInfo);
                }
            }
            pinyinList = keywordList;
        }

        // Blanking runs on the filtered rows, so the first match under each letter still shows its
        // section label.
        String header = "";
        for(ContactPinyinInfo pinyinInfo : pinyinList) {
            if (header.equals("") || !header.equals(pinyinInfo.header)) {
                header = pinyinInfo.header;
            } else {
                pinyinInfo.header = "";
            }
        }
        adapter.setItems(pinyinList);
        // The title becomes the phone_contact text followed by the row count in parentheses, e.g.
        // "(12)" for 12 rows.
        this.setActionBarTitle(getString(R.string.phone_contact) + "(" + adapter.getCount() + ")");
    }

    @OnItemClick(R.id.listview)
    public void onClickListItem(int position) {
        KeyboardUtil.hideKeyboard(mSearchEdit);
        // The adapter index is the list position minus the header views. Only the contact's first
        // number is passed on, under key_data.
        ContactPinyinInfo contactInfo = (ContactPinyinInfo)adapter.getItem(position - this.mListView.getHeaderViewsCount());
        String number = contactInfo.contactInfo.numbers.get(0);
        Intent intent = new Intent(this, AddFriendsPreActivity.class);
        intent.putExtra("key_data", number);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_users_activity);
        this.mSearchEdit.addTextChangedListener(this);
        adapter = new PhoneContactsListAdapter();
        mListView.setAdapter(adapter);
        mSliderBar.attachList(mListView, mFloatingHeaderView);

        // Renders right away from contacts as it stands, before the background load starts.
        filterPhoneContacts(null);

        AsyncRunner.runInBackground(new ContactsLoadTask(this), new RefreshUserRunnable(this));
    }

    /** 检索条件改变时 */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterPhoneContacts(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
