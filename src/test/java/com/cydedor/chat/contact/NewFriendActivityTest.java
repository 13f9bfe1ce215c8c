/*
 * Seeds NewFriendManager with requests in different states and checks how NewFriendActivity shows
 * and handles each one. It covers the button text and whether a click listener exists, the message
 * line's visibility, and the intents a row tap starts. It also covers re-sending a request from an
 * ADD row and deleting a request through the long-press menu. Rows are found by the NewFriendData
 * stored as each child view's tag, so the checks depend on row order only where order itself is
 * asserted.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.widget.NewFriendItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    private static void request(Backend.User from, NewFriendState state) {
        NewFriendData data = new NewFriendData();
        data.mFriendId = from.id;
        data.mUserName = from.nickName;
        data.mMessage = "I am " + from.nickName;
        data.mState = state;
        NewFriendManager.getInstance().addRequest(data);
    }

    /**
     * Returns the row whose tag has the given mFriendId, or null when none does, which the delete
     * test relies on.
     */
    private static NewFriendItemView row(NewFriendActivity activity, int friendId) {
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.containerId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((NewFriendData) rows.getChildAt(i).getTag()).mFriendId == friendId) return (NewFriendItemView) rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void eachRequestStateHasItsButtonAndRowTap() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User ann = Session.account("Ann"), bob = Session.account("Bob"), cat = Session.account("Cat");
        Session.login(me);
        request(ann, NewFriendState.STATE_AGREE);
        request(bob, NewFriendState.STATE_VERIFY);
        // Cat's request is added last, and the first row is expected to be Cat's.
        request(cat, NewFriendState.STATE_ADD);
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();

        // newest first; only an incoming request shows its text
        assertEquals(cat.id, ((NewFriendData) ((LinearLayout) activity.findViewById(R.id.containerId)).getChildAt(0).getTag()).mFriendId);
        assertEquals(View.VISIBLE, row(activity, ann.id).messageView.getVisibility());
        assertEquals(View.GONE, row(activity, bob.id).messageView.getVisibility());
        assertEquals(activity.getString(R.string.agree_new_friend), row(activity, ann.id).addButton.getText().toString());
        assertEquals(activity.getString(R.string.wait_add_new_friend), row(activity, bob.id).addButton.getText().toString());
        // A VERIFY row's button shows the waiting text and has no click listener, so pressing it
        // does nothing.
        assertFalse(row(activity, bob.id).addButton.hasOnClickListeners());

        // The row tap starts its activity asynchronously, hence the wait. An AGREE row's intent
        // carries key_agree set to true.
        row(activity, ann.id).findViewById(R.id.viewId).performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent agree = shadowOf(activity).getNextStartedActivity();
        assertTrue(agree.getBooleanExtra("key_agree", false));
        // A VERIFY row's intent carries key_is_add set to true and key_agree set to false.
        row(activity, bob.id).findViewById(R.id.viewId).performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("key_is_add", false));
        assertFalse(add.getBooleanExtra("key_agree", false));

        // asking again from an ADD row sends a new request and waits for the answer
        row(activity, cat.id).addButton.performClick();
        // The state turns to VERIFY once the request is sent, and the server keeps the message
        // under the asker's id in Cat's requests map, built from the asker's nickname.
        StandIn.await(() -> NewFriendManager.getInstance().findRequest(cat.id).mState == NewFriendState.STATE_VERIFY);
        assertEquals("I am Me", cat.requests.get(me.id));
    }

    @Test
    public void aLongPressDeletesTheRequestHereAndInTheTable() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User ann = Session.account("Ann");
        Session.login(me);
        request(ann, NewFriendState.STATE_AGREE);
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();

        // The long press shows a ListDialogFragment; pending transactions are flushed so its
        // dialog exists, and item 0 of its list is the delete.
        row(activity, ann.id).findViewById(R.id.viewId).performLongClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView menu = (ListView) ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ListDialogFragment")).getDialog().findViewById(R.id.list_dialog_listview);
        menu.performItemClick(null, 0, 0);
        // Deletion is checked in three places: the manager, the activity's rows and, after
        // loadRequests reloads from storage, the stored table.
        assertNull(NewFriendManager.getInstance().findRequest(ann.id));
        assertNull(row(activity, ann.id));
        NewFriendManager.getInstance().loadRequests();
        assertNull(NewFriendManager.getInstance().findRequest(ann.id));
    }
}
