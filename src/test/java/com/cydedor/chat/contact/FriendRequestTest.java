/*
 * Runs a friend request end to end between two Backend accounts. Bob is logged in with ChatService
 * set up, and the test waits until MessageManager reports a connection. Alice's add and delete are
 * then sent straight through the ContactApi Retrofit client. The test waits for the resulting
 * notices to change Bob's NewFriendManager, his notifications and ContactManager. Bob agrees by
 * clicking the row button in NewFriendActivity, and Alice's later delete must return that request
 * row to the add state.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.LinearLayout;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.widget.NewFriendItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void aRequestArrivesByMqttIsAgreedAndTheOtherSidesDeleteRemovesTheFriend() throws Exception {
        Backend.User alice = Session.account("Alice");
        Backend.User bob = Session.account("Bob");
        Session.login(bob);
        Robolectric.setupService(ChatService.class);
        // MessageManager's private connected flag is read by reflection, so Alice's request is
        // sent only after Bob's connection is up.
        Field connected = MessageManager.class.getDeclaredField("connected");
        connected.setAccessible(true);
        StandIn.await(() -> connected.getBoolean(MessageManager.getInstance()));

        // Alice asks from her device; Bob's app gets the server's notice
        ContactApi api = RetrofitClient.getInstance().create(ContactApi.class);
        // The same encoded value is passed as both trailing arguments of addFriend and
        // deleteFriend.
        String none = PasswordEncoder.encode("0");
        assertEquals(0, api.addFriend(alice.id, bob.id, "Hi, I am Alice", none, none).execute().body().code);
        NewFriendManager requests = NewFriendManager.getInstance();
        StandIn.await(() -> requests.findRequest(alice.id) != null);
        NewFriendData request = requests.findRequest(alice.id);
        // The incoming request is stored in STATE_AGREE with its message and the sender's
        // nickname, and it raises the unread count to 1 and posts one notification.
        assertEquals(NewFriendState.STATE_AGREE, request.mState);
        assertEquals("Hi, I am Alice", request.mMessage);
        assertEquals("Alice", request.mUserName);
        assertEquals(1, requests.newFriendCount);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notices).size());

        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        // Opening NewFriendActivity resets newFriendCount to zero.
        assertEquals(0, requests.newFriendCount);
        NewFriendItemView row = (NewFriendItemView) ((LinearLayout) activity.findViewById(R.id.containerId)).getChildAt(0);
        row.addButton.performClick();
        // Agreeing adds Alice to Bob's ContactManager and Bob to Alice's server-side friends, and
        // the request moves to STATE_ADDED.
        StandIn.await(() -> ContactManager.getInstance().findFriend(alice.id) != null);
        assertTrue(alice.friends.contains(bob.id));
        assertEquals(NewFriendState.STATE_ADDED, requests.findRequest(alice.id).mState);

        // Alice deletes Bob; the delete notice removes her from Bob's friends
        assertEquals(0, api.deleteFriend(alice.id, bob.id, none, none).execute().body().code);
        StandIn.await(() -> ContactManager.getInstance().findFriend(alice.id) == null);
        // After the delete, the request record is kept but set back to STATE_ADD.
        assertEquals(NewFriendState.STATE_ADD, requests.findRequest(alice.id).mState);
    }
}
