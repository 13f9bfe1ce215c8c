/*
 * Checks the chat storage screen. After one received text, it lists the peer's conversation with
 * its nickname and a size other than "0 B". Selecting the row and pressing delete empties that
 * conversation's messages and removes the row.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.message.data.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatStorageTest extends ChatSessionTest {
    @Test
    public void showsTheSizeOfEachConversationAndClearsTheSelectedOnes() throws Exception {
        session.peerSendsText("C/A/" + session.me.id + "/1", "a message that takes some room", StandardCharsets.UTF_8);
        ChatSession.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
        // The same Conversation object is kept, so the emptiness check after delete looks at the
        // instance the app changed.
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        ChatStorageActivity storage = session.open(ChatStorageActivity.class, null);
        ListView list = storage.findViewById(R.id.listview);
        ChatSession.await(() -> list.getAdapter().getCount() == 1);

        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("peer", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Only "not 0 B" is asserted, so the size's exact figure and format are left open.
        assertNotEquals("0 B", ((TextView) row.findViewById(R.id.size)).getText().toString());
        // Selecting a row must enable delete and show the size that would be freed.
        row.performClick();
        View delete = storage.findViewById(R.id.deleteBtn);
        assertTrue(delete.isEnabled());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.releaseSizeTxt).getVisibility());
        delete.performClick();
        // The messages are expected to be gone right after the click, while the row's removal is
        // awaited because the list refreshes later.
        assertTrue(conversation.messages.isEmpty());
        ChatSession.await(() -> list.getAdapter().getCount() == 0);
    }
}
