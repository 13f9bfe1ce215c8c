package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {
    private ChatSession session;

    @Before
    public void login() throws Exception {
        session = new ChatSession();
    }

    @After
    public void logout() throws Exception {
        session.close();
    }

    @Test
    public void sendsATextFromTheChatScreenAndItsStateMovesToSent() throws Exception {
        Intent intent = new Intent().putExtra("key_user_id", session.peer.id);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("hello 你好");
        activity.findViewById(R.id.sendBtn).performClick();

        Object[] got = session.nextForPeer();
        assertEquals("C/A/" + session.peer.id + "/1", got[0]);
        ByteBuffer packet = ByteBuffer.wrap((byte[]) got[1]);
        assertEquals(0, packet.get());
        assertEquals(session.me.id, packet.getInt());
        packet.getInt();
        byte[] body = new byte[packet.remaining()];
        packet.get(body);
        assertEquals("hello 你好", new String(body, StandardCharsets.UTF_8));
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        MessageData sent = conversation.messages.get(conversation.messages.size() - 1);
        StandIn.await(() -> sent.status == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void receivesATextIntoTheConversationWithItsUnreadCount() throws Exception {
        session.peerSendsText("C/A/" + session.me.id + "/4", "ni hao 你好", java.nio.charset.Charset.forName("GBK"));
        StandIn.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        assertEquals("ni hao 你好", ((TextMessage) conversation.messages.get(0).content).text);
        assertEquals(1, conversation.unreadCount);
        assertTrue(conversation.messages.get(0).mentioned);
    }
}
