/*
 * Checks that GroupManager keeps its cached groups in step with changes sent through the API by
 * accounts in the group. The first test renames the group, changes its bulletin, sets a nickname,
 * adds, kicks and has a member leave, waiting after each for the cache and collecting the
 * MessageEvent notices posted on EventBus. The second drops a group locally, shows CheckManager's
 * friend-and-group check reporting the mismatch and the group coming back, and the check helper
 * turns that callback into a blocking call.
 */
package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.group.data.GroupInfoData;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    /** Collects the system notices GroupManager writes into the group's conversation. */
    public static final class Notices {
        final List<String> texts = new ArrayList<>();

        /**
         * Called by EventBus while registered; only the content's description is kept, in arrival
         * order.
         */
        public void onEvent(MessageEvent e) {
            texts.add(e.message.content.getDesc());
        }
    }

    @Test
    public void changesOtherMembersMakeReachMeAsNotices() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account(), d = Members.account();
        Members.signIn(me, b, c);
        GroupInfoData group = Members.createGroup(b, c);
        int id = group.groupId;
        GroupManager groups = GroupManager.getInstance();
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);
        GroupApi api = Members.api();

        Members.call(api.modifyGroupName(id, "Reef"));
        // Each change is awaited before the next, so the notices arrive in a fixed order for the
        // index check below.
        StandIn.await(() -> "Reef".equals(groups.findGroup(id).groupName));
        Members.call(api.modifyGroupBulletin(id, "Storm at noon"));
        StandIn.await(() -> "Storm at noon".equals(groups.findGroup(id).groupNotice));
        Members.call(api.modifyGroupNickName(id, c.id, "Cook"));
        StandIn.await(() -> "Cook".equals(groups.getGroupMember(id, c.id).nickName));
        Members.call(api.addMember(id, Arrays.asList(d.id)));
        StandIn.await(() -> groups.getGroupMember(id, d.id) != null);
        // a member's removal reaches the others: c is kicked, then b leaves
        Members.call(api.deleteMember(id, Arrays.asList(c.id)));
        StandIn.await(() -> groups.getGroupMember(id, c.id) == null);
        Members.call(api.exitGroup(b.id, id, "0", "0"));
        StandIn.await(() -> groups.getGroupMember(id, b.id) == null);
        // me and d remain: the four after d's add, less c and b.
        assertEquals(2, group.getMembers().size());
        EventBus.getDefault().unregister(notices);
        assertEquals(4, notices.texts.size()); // bulletin, added, kicked, left
        // Index 2 is the kick notice; it shows c under the nickname set earlier, so the nickname
        // change reached the cache before the kick.
        assertTrue(notices.texts.get(2).contains("Cook"));
    }

    @Test
    public void theGroupsDigestIsTheCheckCodeAndAMismatchBringsTheGroupsBack() throws Throwable {
        Backend.User me = Members.account(), b = Members.account();
        Members.signIn(me, b);
        GroupInfoData group = Members.createGroup(b);
        // Right after creation the local and server state agree, so the check returns no entries.
        assertTrue(check().isEmpty());

        // the group is lost here but not on the server: the digests differ and the check restores it
        GroupManager.getInstance().dissolveGroup(group.groupId);
        assertNull(GroupManager.getInstance().findGroup(group.groupId));
        List<CheckData> entries = check();
        assertEquals(1, entries.size());
        // The single entry has type 2 and carries the missing group's id as its data.
        assertEquals(2, entries.get(0).type);
        assertEquals(group.groupId, entries.get(0).data);
        // The restore runs in the background and is only complete once the group and both its
        // members are back.
        StandIn.await(() -> GroupManager.getInstance().findGroup(group.groupId) != null
                && GroupManager.getInstance().findGroup(group.groupId).getMembers().size() == 2);
        // Once restored, a second check finds nothing to report.
        assertTrue(check().isEmpty());
    }

    /**
     * Blocks until checkFriendAndGroup answers; a failure raises AssertionError from the callback,
     * and the result's data is cast unchecked to a list of CheckData.
     */
    private static List<CheckData> check() throws Exception {
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        CheckManager.getInstance().checkFriendAndGroup(new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null);
        return (List<CheckData>) reply.get().data;
    }
}
