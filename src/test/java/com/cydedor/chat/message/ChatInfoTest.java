/*
 * Tests the single-chat info screen that is reached from a chat screen. One test walks the chat,
 * info and search screens by hand. It opens each started intent as a new activity, then passes
 * each result back with receiveResult, innermost first, so that picking a search hit selects that
 * message in the chat's list. The other test publishes an image packet and a text. It checks that
 * the info screen's image grid has one entry and that clearing the records removes the
 * conversation.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageHeader;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatInfoTest extends ChatSessionTest {
    /**
     * Polls until the peer's conversation exists and holds exactly count messages, then looks it
     * up again; a count that is never reached exactly ends in ChatSession's timeout.
     */
    private Conversation receive(int count) throws Exception {
        ChatSession.await(() -> {
            Conversation c = ConversationManager.getInstance().findUserConversation(session.peer.id);
            return c != null && c.messages.size() == count;
        });
        return ConversationManager.getInstance().findUserConversation(session.peer.id);
    }

    /**
     * Clicks the first child of the image container and returns the intent started for a result;
     * Robolectric does not launch it, so callers open it through the session.
     */
    private ShadowActivity.IntentForResult openInfo(ChatActivity chat) {
        ((android.view.ViewGroup) chat.findViewById(R.id.imgContainer)).getChildAt(0).performClick();
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    @Test
    public void searchFromChatInfoReturnsTheFoundMessageToTheChat() throws Exception {
        session.peerSendsText("C/A/" + session.me.id + "/1", "alpha", StandardCharsets.UTF_8);
        session.peerSendsText("C/A/" + session.me.id + "/1", "beta", StandardCharsets.UTF_8);
        // Index 1 is the second arrival, "beta", so this relies on messages being stored in
        // arrival order.
        MessageData beta = receive(2).messages.get(1);
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));

        ShadowActivity.IntentForResult info = openInfo(chat);
        // The request code is pinned here because the chat's result is later delivered against
        // this same intent.
        assertEquals(5, info.requestCode);
        SingleChatInfoActivity infoScreen = session.open(SingleChatInfoActivity.class, info.intent);
        infoScreen.findViewById(R.id.searchChatRecordsLayoutId).performClick();
        ShadowActivity.IntentForResult search = shadowOf(infoScreen).getNextStartedActivityForResult();
        SearchMessageActivity searchScreen = session.open(SearchMessageActivity.class, search.intent);
        ((EditText) searchScreen.findViewById(R.id.actionbarSearchEdit)).setText("bet");
        ListView results = searchScreen.findViewById(R.id.listview);
        shadowOf(results).populateItems();
        assertEquals(1, results.getAdapter().getCount());
        shadowOf(results).performItemClick(0);
        // The search screen answers with the chosen message's row id under key_message_id.
        assertEquals(beta.getRowId(), shadowOf(searchScreen).getResultIntent().getLongExtra("key_message_id", 0));

        // The search result goes to the info screen first; the info screen's own result intent is
        // then handed to the chat, which must select beta.
        shadowOf(infoScreen).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        shadowOf(chat).receiveResult(info.intent, Activity.RESULT_OK, shadowOf(infoScreen).getResultIntent());
        // R.id.listview is a wrapper; the actual ListView is its child android.R.id.list.
        ListView messages = chat.findViewById(R.id.listview).findViewById(android.R.id.list);
        assertEquals(beta, messages.getItemAtPosition(messages.getSelectedItemPosition()));
    }

    @Test
    public void chatInfoListsTheImagesAndClearsTheHistory() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to PNG serves as the image body.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // packet is used directly because peerSendsText always writes header 0; receive(2) below
        // waits for both this and the text.
        session.peerClient.publish("C/A/" + session.me.id + "/3", new MqttMessage(ChatSession.packet(
                MessageHeader.combineHeader((byte) 0, (byte) 2), session.peer.id, 1, png.toByteArray())));
        session.peerSendsText("C/A/" + session.me.id + "/1", "words", StandardCharsets.UTF_8);
        receive(2);
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        SingleChatInfoActivity infoScreen = session.open(SingleChatInfoActivity.class, openInfo(chat).intent);

        infoScreen.findViewById(R.id.chatFileLayoutId).performClick();
        ChatImageListActivity images = session.open(ChatImageListActivity.class, shadowOf(infoScreen).getNextStartedActivity());
        assertEquals(1, ((GridView) images.findViewById(R.id.gridView)).getAdapter().getCount());

        infoScreen.findViewById(R.id.clearChatRecordsLayoutId).performClick();
        // OK on the confirmation dialog; idling lets the clearing finish before the lookup expects
        // null.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ConversationManager.getInstance().findUserConversation(session.peer.id));
    }
}
