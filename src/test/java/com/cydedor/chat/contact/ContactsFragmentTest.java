/*
 * Exercises the contacts tab against Backend users made through Session, with each friendship
 * written into both users' friend sets. The first test drives the fragment's refresh listener, the
 * side index strip, the new-friend badge, the header shortcuts and the row clicks. It reads the
 * outcomes back from the adapter and from the intents the activity started. The second test calls
 * CheckManager directly: it compares local friends with the server's, syncs the listed
 * differences, and checks that a server-side removal deletes the local friend. Asynchronous
 * results are waited for with StandIn.await on the observable state.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.FriendEntry;
import com.cydedor.chat.contact.event.EmptyEvent;
import com.cydedor.chat.group.GroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    /**
     * Writes the friendship on both sides, since each Backend.User keeps its own friends set.
     */
    static void befriend(Backend.User a, Backend.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    @Test
    public void pullToRefreshBringsTheServersFriendsGroupedAtoZAndRowsOpenTheirScreens() throws Exception {
        Backend.User me = Session.account("Me");
        Session.login(me);
        // The names mix upper and lower case, Chinese characters and digits, so the grouping sees
        // a letter initial, a pinyin initial and a non-letter.
        for (String name : new String[]{"Bob", "张三", "123", "bea", "amy"}) befriend(me, Session.account(name));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment fragment = new ContactsFragment();
        // The fragment sits in a bare FragmentActivity, and the transaction is flushed right away
        // so that pullListView and the other views exist before the refresh.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();

        // what a pull calls (the pull's own scroll needs real layout)
        new ContactsRefreshListener(fragment).onRefresh(fragment.pullListView);
        // The refresh may show a confirmation dialog before fetching, so the wait ends on either
        // the dialog or all five friends arriving. If a dialog is up, its OK is pressed before
        // waiting for the adapter to hold five entries.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null || ContactManager.getInstance().friends.size() == 5);
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null) confirm.findViewById(R.id.ok).performClick();
        StandIn.await(() -> fragment.adapter.getCount() == 5);

        // by the pinyin initial of the name, "#" last, each letter labelled once (the two b's come in either order)
        StringBuilder rows = new StringBuilder();
        // Each row is written as section name, colon, lowercased nickname and a space, so the
        // whole order is checked by one regex. A row that is not the first in its section has an
        // empty name, which is why the second B row reads ":bea" or ":bob".
        for (int i = 0; i < 5; i++) {
            FriendEntry e = (FriendEntry) fragment.adapter.getItem(i);
            rows.append(e.name).append(':').append(e.friend.nickName.toLowerCase()).append(' ');
        }
        assertTrue(rows.toString(), rows.toString().matches("A:amy B:(bob :bea|bea :bob) Z:张三 #:123 "));

        // touching Z on the A-Z strip selects 张三's row, below the list's header rows
        View sidebar = fragment.getView().findViewById(R.id.sidebar);
        // Idling the main looper and drawing once give the sidebar a laid-out height before the
        // touch position is computed from it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sidebar.draw(new android.graphics.Canvas());
        // getHeight() / 27 is integer division. With a height of 540 each slot is 20 pixels, and
        // 25.5 slots puts y at 510, the middle of the 26th slot, which the assertion expects to be
        // Z.
        float z = sidebar.getHeight() / 27 * 25.5f; // each letter has a whole number of pixels
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, z, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, z, 0));
        // The strip moves the list's selection rather than clicking a row, so getSelectedItem is
        // read, and it must be a FriendEntry rather than a header.
        assertEquals("张三", ((FriendEntry) fragment.listView.getSelectedItem()).friend.nickName);

        // The count is set before the EmptyEvent is posted on the default EventBus, because the
        // badge is asserted to show it right after the post.
        NewFriendManager.getInstance().newFriendCount = 2;
        EventBus.getDefault().post(new EmptyEvent());
        TextView badge = (TextView) fragment.headerView.findViewById(R.id.unreadCountTxt);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // getNextStartedActivity consumes each started intent, so each click is checked against
        // the next one in turn.
        fragment.headerView.findViewById(R.id.newFriend).performClick();
        assertEquals(NewFriendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.headerView.findViewById(R.id.groupChat).performClick();
        assertEquals(GroupListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ListView list = fragment.listView;
        // Position getHeaderViewsCount() is the first contact, amy, whose FriendData is expected
        // in the detail intent under key_user.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("amy", ((FriendData) detail.getSerializableExtra("key_user")).nickName);
        // a long press on a row offers to set its remark
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ListDialogFragment") != null);
    }

    @Test
    public void theFriendCheckCodeMatchesTheServersDigestWithFriendsAndWithNone() throws Exception {
        Backend.User me = Session.account("Me");
        Session.login(me);
        // With no friends on either side, the check reports no differences.
        assertTrue(check().isEmpty());

        Backend.User ann = Session.account("Ann"), ben = Session.account("Ben"), cid = Session.account("Cid");
        befriend(me, cid);
        befriend(me, ann);
        befriend(me, ben);
        List<?> differences = check();
        // Three friends exist only on the server, so three differences are listed. The wait for
        // three local friends covers the sync, and a fresh check afterwards must be empty.
        assertEquals(3, differences.size());
        CheckManager.getInstance().syncCheckData((List) differences);
        StandIn.await(() -> ContactManager.getInstance().friends.size() == 3);
        assertTrue(check().isEmpty());

        // the server dropped Ben: the check names the other two, and the sync deletes Ben here
        me.friends.remove(ben.id);
        differences = check();
        // The local deletion is asserted without StandIn.await, so syncCheckData has to remove Ben
        // before it returns.
        assertEquals(2, differences.size());
        CheckManager.getInstance().syncCheckData((List) differences);
        assertEquals(null, ContactManager.getInstance().findFriend(ben.id));
        assertEquals(2, ContactManager.getInstance().friends.size());
    }

    /**
     * Calls checkFriendAndGroup and returns the reply's data as the list of differences. A
     * non-zero code fails the test, and Session.Callback turns a transport failure into an
     * AssertionError.
     */
    private static List<?> check() throws Exception {
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        CheckManager.getInstance().checkFriendAndGroup(new Session.Callback(reply));
        StandIn.await(() -> reply.get() != null);
        assertEquals(0, reply.get().code);
        return (List<?>) reply.get().data;
    }
}
