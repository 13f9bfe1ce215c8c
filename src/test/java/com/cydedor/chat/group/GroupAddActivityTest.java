/*
 * Robolectric test of joining a group from its id. An account creates and names a group through
 * the API, then GroupAddActivity loads that group from the id in key_data and shows the join
 * button once it has loaded. Pressing the button inside Members.subscribing adds the signed-in
 * user, after which the member count is checked both in GroupManager and on the server.
 */
package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.check.data.CheckData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupAddActivityTest {

    @Test
    public void showsTheScannedGroupAndJoinsIt() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        Members.signIn(me);
        List<CheckData> reply = Members.call(Members.api().createGroup(b.id, "0", "0", Arrays.asList(c.id))).data;
        // The new group's id is the data of the last CheckData in the create reply.
        int groupId = reply.get(reply.size() - 1).data;
        Members.call(Members.api().modifyGroupName(groupId, "Harbour"));

        Intent intent = new Intent().putExtra("key_data", Integer.valueOf(groupId));
        GroupAddActivity activity = Robolectric.buildActivity(GroupAddActivity.class, intent).setup().get();
        View join = activity.findViewById(R.id.joinGroupBtnId);
        // The button turns visible only once the group has loaded, and only then is the name
        // checked.
        StandIn.await(() -> join.getVisibility() == View.VISIBLE);
        assertEquals("Harbour", ((TextView) activity.findViewById(R.id.nameId)).getText().toString());

        Members.subscribing(() -> GroupInfoActivityTest.clickQuietly(join));
        StandIn.await(activity::isFinishing);
        // Three members: the creator b, c, and me after joining.
        assertEquals(3, GroupManager.getInstance().findGroup(groupId).getMembers().size());
        assertEquals(3, Members.call(Members.api().getMemberList(groupId)).data.size());
        assertTrue(GroupManager.getInstance().getGroupMember(groupId, me.id) != null);
    }
}
