/*
 * Tests the long-press menu of a message bubble and the resending of a failed message. viewOf
 * finds the visible view with a given id whose tag is the message, and choose long-presses it and
 * clicks a menu item by its index. The first test goes through items 0 to 3 (copy, forward,
 * favorite, delete) on one received text, looking the bubble up again before each step. The second
 * adds a message with status 3, taps its failure icon and confirms, then waits for the status to
 * become 2 once the peer has received the text.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.contact.ChooseContactsActivity;
import com.cydedor.chat.favorite.FavoriteManager;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest extends ChatSessionTest {
    private ChatActivity chat;

    /** The view of the chat list showing the message, with the given id. */
    private View viewOf(MessageData message, int id) {
        // Pending main-thread work runs first, so the list shows the latest messages.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chat.findViewById(R.id.listview).findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // A row can hold views with the same id that are hidden, so only a visible one counts.
            if (view != null && view.getTag() == message && view.getVisibility() == View.VISIBLE) return view;
        }
        throw new AssertionError("no row shows " + message);
    }

    private void choose(View bubble, int item) {
        bubble.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        ListView items = menu.getDialog().findViewById(R.id.list_dialog_listview);
        // Indexes count from the top of the menu list.
        shadowOf(items).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiesForwardsFavoritesAndDeletesATextMessage() throws Exception {
        session.peerSendsText("C/A/" + session.me.id + "/1", "keep this", StandardCharsets.UTF_8);
        ChatSession.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        MessageData text = conversation.messages.get(0);
        chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));

        // Each step looks the bubble up again, because earlier actions can rebuild the rows.
        choose(viewOf(text, R.id.recvTxt), 0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("keep this", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        choose(viewOf(text, R.id.recvTxt), 1);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChooseContactsActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Request code 3 identifies the contact choice made for forwarding.
        assertEquals(3, pick.requestCode);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("key_selected_users", new ArrayList<>(Arrays.asList(session.peer.id))));
        Object[] forwarded = session.nextForPeer();
        assertEquals("C/A/" + session.peer.id + "/1", forwarded[0]);
        // The text follows the 9-byte header in UTF-8, on topic 1.
        assertEquals("keep this", new String((byte[]) forwarded[1], 9, ((byte[]) forwarded[1]).length - 9, StandardCharsets.UTF_8));

        choose(viewOf(text, R.id.recvTxt), 2);
        assertTrue(FavoriteManager.getInstance().messages.contains(text));

        choose(viewOf(text, R.id.recvTxt), 3);
        // Delete removes the message object from the conversation's list.
        assertFalse(conversation.messages.contains(text));
    }

    @Test
    public void resendsAFailedMessageAfterConfirmation() throws Exception {
        Conversation conversation = ConversationManager.getInstance().getOrCreateUserConversation(session.peer.id);
        MessageData failed = MessageData.createText(session.me.id, session.peer.id, "again");
        // The message starts at status 3, and status 2 is awaited after it is resent.
        failed.status = 3;
        ConversationManager.getInstance().addMessage(conversation, failed);
        chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));

        // Three getParent steps climb from the text layout to the row that holds the failure icon,
        // so this depends on how the row layout is nested.
        View row = (View) viewOf(failed, R.id.sendTxtLayout).getParent().getParent().getParent();
        row.findViewById(R.id.sendFailedImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("AffirmDlg");
        // The confirmation dialog has to be accepted before anything is sent.
        confirm.getDialog().findViewById(R.id.okBtnId).performClick();
        Object[] got = session.nextForPeer();
        assertEquals("again", new String((byte[]) got[1], 9, ((byte[]) got[1]).length - 9, StandardCharsets.UTF_8));
        ChatSession.await(() -> failed.status == 2);
    }
}
