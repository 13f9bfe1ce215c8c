/*
 * Tests UserDetailActivity for a friend whose data came from ContactManager.getFriendInfo. The
 * first test sets a remark through its dialog, refreshes from the overflow menu, opens the avatar,
 * and deletes after confirmations. The second test covers the send button's two outcomes. Static
 * helpers set up the friend, build the launch intent and press OK on the latest dialog. Menus are
 * reached through the last popup window the application showed, so the main looper is idled first
 * to lay the screen out.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.AvatarActivity;
import com.cydedor.chat.message.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    /** Fred as a friend of mine on the server and, through the app's own fetch, here. */
    static FriendData friendFred(Backend.User me, Backend.User fred) throws Exception {
        // Befriends on the server, logs in, then fetches Fred's info with a null callback. It
        // waits until the info is stored in ContactManager and returns that stored copy.
        ContactsFragmentTest.befriend(me, fred);
        Session.login(me);
        ContactManager.getInstance().getFriendInfo(me.id, fred.id, null);
        StandIn.await(() -> ContactManager.getInstance().findFriend(fred.id) != null);
        return ContactManager.getInstance().findFriend(fred.id);
    }

    static UserDetailActivity open(FriendData friend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("key_user", friend).putExtra("key_is_add", false);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    /**
     * Presses OK on whichever dialog was shown last; it throws if no dialog has been shown.
     */
    static void okLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aFriendsRemarkIsSetRefreshedFromTheMenuOpensTheAvatarAndIsDeletedAfterTwoConfirms() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User fred = Session.account("Fred");
        UserDetailActivity detail = open(friendFred(me, fred));

        // The remark is saved on the server, in ContactManager and on screen; the screen update is
        // awaited because the save is asynchronous.
        detail.findViewById(R.id.remarkLaout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.message)).setText("Freddy");
        okLatestDialog();
        StandIn.await(() -> "Freddy".equals(detail.mRemark.getText().toString()));
        assertEquals("Freddy", me.remarks.get(fred.id));
        assertEquals("Freddy", ContactManager.getInstance().findFriend(fred.id).remarks);

        // Only the server's nickname changes, so after the refresh the new nickname must appear
        // while the remark stays "Freddy".
        fred.nickName = "Frederick";
        // the more menu's Refresh on the laid-out screen
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) detail.findViewById(R.id.imgContainer)).getChildAt(0).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview)).performItemClick(null, 1, 0);
        // The latest dialog may still be the dismissed remark dialog, so isShowing decides whether
        // the refresh asked for a confirmation before pressing OK.
        if (ShadowDialog.getLatestDialog().isShowing()) okLatestDialog();
        StandIn.await(() -> "Frederick".equals(detail.mNickname.getText().toString()));
        assertEquals("Freddy", detail.mRemark.getText().toString());
        assertEquals("Freddy", ContactManager.getInstance().findFriend(fred.id).remarks);

        detail.mAvatar.avatarView.performClick();
        assertEquals(AvatarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // on the paid data link (the net type setting) the delete first confirms the data use
        Constants.setSatellite(true);
        try {
            ((ViewGroup) detail.findViewById(R.id.imgContainer)).getChildAt(0).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) menu.getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
            // With the setting on, the first dialog is the data-use prompt, and its OK leads on to
            // the delete confirmation.
            assertEquals(detail.getString(R.string.prompt), title(ShadowDialog.getLatestDialog()));
            okLatestDialog();
            assertEquals(detail.getString(R.string.delete_friend), title(ShadowDialog.getLatestDialog()));
            okLatestDialog();
        } finally {
            Constants.setSatellite(false);
        }
        // After the delete the activity finishes, and the friendship is gone from both server-side
        // sets and from ContactManager.
        StandIn.await(detail::isFinishing);
        assertFalse(me.friends.contains(fred.id));
        assertFalse(fred.friends.contains(me.id));
        assertNull(ContactManager.getInstance().findFriend(fred.id));
    }

    @Test
    public void sendOpensTheChatOrHandsTheIdBackToTheChatItCameFrom() throws Exception {
        Backend.User me = Session.account("Me");
        Backend.User fred = Session.account("Fred");
        FriendData friend = friendFred(me, fred);

        UserDetailActivity detail = open(friend);
        // Opened normally, send starts ChatActivity with the friend's id.
        detail.mSendBtn.performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(fred.id, chat.getIntExtra("key_user_id", 0));

        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("key_user", friend).putExtra("key_from_chat_activity", true);
        // Opened from a chat, send puts the id into the result intent and starts no activity.
        detail = Robolectric.buildActivity(UserDetailActivity.class, fromChat).setup().get();
        detail.mSendBtn.performClick();
        // lets ButterKnife take clicks again (it waits for the next frame)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fred.id, shadowOf(detail).getResultIntent().getIntExtra("key_user_id", 0));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
