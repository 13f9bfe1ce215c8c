/*
 * Follows adding a friend: a phone search in AddFriendsPreActivity shows one result, which opens
 * UserDetailActivity in add mode. Its add button leads to AddFriendsFinalActivity, and the edited
 * request text must reach the Backend while a request in STATE_VERIFY is stored locally. A second
 * test checks that asking someone who is already a friend finishes with an "Already friends" toast
 * and sends nothing.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    /**
     * Taps the first child of the screen's textContainer, which these tests use as the action
     * button.
     */
    static void clickAction(android.app.Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.textContainer)).getChildAt(0).performClick();
    }

    @Test
    public void aSearchedUserOpensInAddModeAndTheRequestTextReachesTheServer() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User dora = Session.account("Dora");
        Session.login(me);

        AddFriendsPreActivity search = Robolectric.buildActivity(AddFriendsPreActivity.class).setup().get();
        search.actionBar.searchEdit.setText(dora.phoneNum);
        search.findViewById(R.id.searchRelativeId).performClick();
        LinearLayout results = (LinearLayout) search.findViewById(R.id.containerId);
        // Search results arrive asynchronously, and the wait is for exactly one row, the searched
        // user.
        StandIn.await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        // key_is_add set to true opens the detail screen in add mode, where the send button is
        // hidden.
        assertTrue(detailIntent.getBooleanExtra("key_is_add", false));

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, detailIntent).setup().get();
        assertEquals(View.GONE, detail.mSendBtn.getVisibility());
        detail.mAddBtn.performClick();
        Intent finalIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddFriendsFinalActivity.class.getName(), finalIntent.getComponent().getClassName());

        AddFriendsFinalActivity request = Robolectric.buildActivity(AddFriendsFinalActivity.class, finalIntent).setup().get();
        assertEquals("I am Me", request.mTip.getText().toString());
        request.mTip.setText("Hello Dora");
        clickAction(request);
        StandIn.await(request::isFinishing);
        // The Backend user's requests map the sender's id to the request text it received.
        assertEquals("Hello Dora", dora.requests.get(me.id));
        // The local request store must hold an entry for the other user's id in STATE_VERIFY after
        // sending.
        assertEquals(NewFriendState.STATE_VERIFY, NewFriendManager.getInstance().findRequest(dora.id).mState);
    }

    @Test
    public void askingAnAccountThatIsAlreadyAFriendClosesWithAlreadyFriends() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User eve = Session.account("Eve");
        Session.login(me);
        // ContactsFragmentTest.befriend makes the two users friends before the request screen is
        // built.
        ContactsFragmentTest.befriend(me, eve);
        // A FriendData holding only the id and nickname is enough for the request screen's
        // key_user extra.
        FriendData friend = new FriendData();
        friend.userId = eve.id;
        friend.nickName = "Eve";

        AddFriendsFinalActivity request = Robolectric.buildActivity(AddFriendsFinalActivity.class,
                new Intent().putExtra("key_user", friend)).setup().get();
        clickAction(request);
        StandIn.await(request::isFinishing);
        assertEquals("Already friends", ShadowToast.getTextOfLatestToast());
        // The Backend must not have received any request for this user.
        assertTrue(eve.requests.isEmpty());
        // no request of ours was stored (the login's friend check may list Eve as a new friend meanwhile)
        NewFriendData stored = NewFriendManager.getInstance().findRequest(eve.id);
        assertTrue(stored == null || stored.mState != NewFriendState.STATE_VERIFY);
    }
}
