/*
 * Drives GroupListActivity under Robolectric with accounts from Members, signing in before the
 * activity is built. One test creates a group through the plus button and a faked friend-chooser
 * result; the other has b create a group through the API and waits for this device to learn of it.
 * Both follow the ChatActivity intent's group id into GroupManager's cache and check the list
 * adapter's row count.
 */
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
import java.util.List;

import com.cydedor.chat.check.data.CheckData;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Test
    public void plusCreatesTheGroupWithTheChosenFriendsAndOpensItsChat() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        Members.signIn(me, b, c);
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();

        ((View) activity.actionBar.findViewById(R.id.img).getParent()).performClick();
        // The plus click starts the member chooser; its intent is kept so the result can be fed
        // back as if that screen had returned.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        Intent chosen = new Intent().putIntegerArrayListExtra("key_selected_users", new ArrayList<>(Arrays.asList(b.id, c.id)));
        // -1 is Activity.RESULT_OK, and the extra carries b and c as the chosen friends.
        shadowOf(activity).receiveResult(choose, -1, chosen);
        // Creating the group goes over the network asynchronously, so the test polls until the
        // activity starts its next screen.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        int groupId = chat.getIntExtra("key_group_id", 0);
        // Three members: the two chosen friends plus the signed-in account.
        assertEquals(3, GroupManager.getInstance().findGroup(groupId).getMembers().size());
        // The server's own record, fetched separately, names the creator as admin.
        assertEquals(me.id, Members.call(Members.api().getGroupInfoAndMember(groupId)).data.groupInfo.adminUserId);
        // One row: the new group is listed without leaving the screen.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aGroupAnotherCreatedWithMeArrivesByItsNoticeAndATapOpensItsChat() throws Throwable {
        Backend.User me = Members.account(), b = Members.account();
        Members.signIn(me, b);
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());

        // b creates it from b's phone; this device hears the create notice, fetches the group and its members
        List<CheckData> reply = Members.call(Members.api().createGroup(b.id, "0", "0", Arrays.asList(me.id))).data;
        int groupId = reply.get(reply.size() - 1).data;
        // Both conditions are awaited: the list row can appear before the member fetch has filled
        // the cached group.
        StandIn.await(() -> list.getAdapter().getCount() == 1 && GroupManager.getInstance().findGroup(groupId).getMembers().size() == 2);
        assertEquals(b.id, GroupManager.getInstance().findGroup(groupId).adminUserId);

        // Row 0 is the only group, so the tap must open that group's chat.
        list.performItemClick(null, 0, 0);
        assertEquals(groupId, shadowOf(activity).getNextStartedActivity().getIntExtra("key_group_id", 0));
    }
}
