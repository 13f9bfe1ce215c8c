/*
 * Drives the conversation list fragment inside a bare FragmentActivity against the session's
 * backend and peer. A received text and a drafted chat with a second friend must give two rows,
 * newest first, with the draft shown on the top row and an unread count on the older one. The test
 * then checks three more things. Tapping a row starts a screen carrying that conversation's row
 * id. A long press opens a menu whose first entry deletes the conversation. EnableEvent posts on
 * the default EventBus show and hide the network error bar.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.event.EnableEvent;
import com.cydedor.chat.message.data.MessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationFragmentTest extends ChatSessionTest {
    @Test
    public void listsNewestFirstOpensOnTapDeletesOnLongPressAndKeepsDrafts() throws Exception {
        FragmentActivity host = session.open(FragmentActivity.class, null);
        ChatConversationFragment fragment = new ChatConversationFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listview);

        session.peerSendsText("C/A/" + session.me.id + "/1", "first", StandardCharsets.UTF_8);
        // Waiting on the adapter rather than on the stored conversation ensures the fragment has
        // refreshed before the second chat is made.
        ChatSession.await(() -> list.getAdapter().getCount() == 1);
        // a chat with a second friend, left with a draft: its conversation becomes the newest
        FriendData other = new FriendData();
        // The offset keeps this friend's id different from the peer's, so it gets its own
        // conversation.
        other.userId = session.peer.id + 100000;
        other.nickName = "other";
        ContactManager.getInstance().saveFriend(other);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("key_user_id", other.userId)).setup();
        ((EditText) chat.get().findViewById(R.id.contentEdit)).setText("later");
        // The chat screen is torn down with "later" still in its edit field, which the asserts
        // below expect as a draft; idling lets the list's refresh run.
        chat.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric lays out no rows by itself; populateItems creates them so getChildAt returns
        // views.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getChildAt(0);
        assertEquals("other", ((TextView) newest.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.draft).getVisibility());
        assertEquals("later", ((TextView) newest.findViewById(R.id.message)).getText().toString());
        // The peer's conversation, now second, still counts the one unread "first" message.
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.unread_msg_number)).getText().toString());

        // Position 1 is the peer's row; the started intent must carry its row id under
        // key_conversation_id.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ConversationManager.getInstance().findUserConversation(session.peer.id).getRowId(),
                open.getLongExtra("key_conversation_id", 0));

        // The listener is called directly for row 0, the other friend's; the menu is a dialog
        // fragment found by its tag once the looper has run.
        list.getOnItemLongClickListener().onItemLongClick(list, newest, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((android.support.v4.app.DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("ListDialogFragment")).getDialog().findViewById(R.id.list_dialog_listview);
        // The first menu entry deletes: the other friend's conversation is gone and one row is
        // left.
        shadowOf(menu).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ConversationManager.getInstance().findUserConversation(other.userId));
        assertEquals(1, list.getAdapter().getCount());

        View networkError = fragment.getView().findViewById(R.id.networkError);
        // Each assert follows its post with no idling, so the subscriber is expected to run on the
        // posting thread.
        EventBus.getDefault().post(new EnableEvent(false));
        assertEquals(View.VISIBLE, networkError.getVisibility());
        EventBus.getDefault().post(new EnableEvent(true));
        assertEquals(View.GONE, networkError.getVisibility());
    }
}
