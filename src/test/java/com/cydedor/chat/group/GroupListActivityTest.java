package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.message.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Test
    public void plusCreatesTheGroupWithTheChosenFriendsAndOpensItsChat() throws Throwable {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        Members.signIn(me, b, c);
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();

        ((View) activity.actionBar.findViewById(R.id.img).getParent()).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        Intent chosen = new Intent().putIntegerArrayListExtra("key_selected_users", new ArrayList<>(Arrays.asList(b.id, c.id)));
        shadowOf(activity).receiveResult(choose, -1, chosen);
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        int groupId = chat.getIntExtra("key_group_id", 0);
        assertEquals(3, GroupManager.getInstance().findGroup(groupId).getMembers().size());
        assertEquals(me.id, Members.call(Members.api().getGroupInfoAndMember(groupId)).data.groupInfo.adminUserId);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
