/*
 * Exercises GroupUsersActivity with the member list of a group that also holds c, who is not a
 * friend. It checks the row count including the search row, filtering through the search box, and
 * that tapping a member opens a detail screen: for c only after c's data is fetched, for the
 * friend b at once and with key_is_add false.
 */
package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.data.GroupInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupUsersActivityTest {

    @Test
    public void listsTheMembersFiltersThemAndOpensAMemberFetchingANonFriendFirst() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        Members.signIn(me, b);
        GroupInfoData group = Members.createGroup(b);
        // c is added by someone else and is no friend of mine
        Members.call(Members.api().addMember(group.groupId, Arrays.asList(c.id)));
        // Three: me, b and c, once c's addition reaches this device's cached group.
        StandIn.await(() -> group.getMembers().size() == 3);

        // The activity is handed the member list in its intent rather than reading the cache.
        Intent intent = new Intent().putExtra("key_data", group.getMembers());
        GroupUsersActivity activity = Robolectric.buildActivity(GroupUsersActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount()); // the search row and three members

        ((EditText) activity.findViewById(R.id.searchEdit)).setText(String.valueOf(c.id));
        // Searching by c's id leaves only the search row and c.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        // c is not in the contacts, so the detail screen starts only after an asynchronous fetch;
        // the test polls for it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        FriendData fetched = (FriendData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("key_user");
        assertEquals(c.id, fetched.userId);

        ((EditText) activity.findViewById(R.id.searchEdit)).setText("friend" + b.id);
        // Filtering by b's saved nickname leaves b at position 1; as a friend, b's detail opens
        // without waiting.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(b.id, ((FriendData) detail.getSerializableExtra("key_user")).userId);
        // The default passed is true, so false must come from the intent itself.
        assertFalse(detail.getBooleanExtra("key_is_add", true));
    }
}
