/*
 * Lists the members of the group passed in the intent, leaving out the current account, and
 * returns the tapped member to the caller as the activity result.
 */
package com.cydedor.chat.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.adapter.ChooseGroupMemberAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ChooseGroupMemberActivity extends ActionBarActivity {

    @Bind(R.id.listview)
    ListView mListView;
    private ChooseGroupMemberAdapter adapter;

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        UserBriefData data = adapter.getItem(position);
        Intent intent = new Intent();
        // The picked member goes back under key_data, the same key that carried the group in.
        intent.putExtra("key_data",data);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_group_member_activity);
        this.setTitle(R.string.choose_reply_member);
        adapter = new ChooseGroupMemberAdapter();
        mListView.setAdapter(adapter);
        // The caller must put a GroupInfoData under key_data; without it groupInfoData is null and
        // the next line throws.
        GroupInfoData groupInfoData = (GroupInfoData) getIntent().getSerializableExtra("key_data");
        ArrayList<UserBriefData> members = groupInfoData.getMembers();
        int currentId = AccountManager.getInstance().currentAccountId;
        // Removes only the first member whose userId equals the current account and then stops. An
        // explicit iterator is used because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<UserBriefData> userBriefDataIterator = members.iterator();
        while(userBriefDataIterator.hasNext()){
            UserBriefData data = userBriefDataIterator.next();
            if(data.userId==currentId){
                userBriefDataIterator.remove();
                break;
            }
        }

        adapter.setItems(members);

    }
}
