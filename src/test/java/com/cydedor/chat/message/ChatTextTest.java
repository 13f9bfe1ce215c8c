/*
 * Exercises text messaging end to end between the logged-in app and ChatSession's plain MQTT peer.
 * Packets seen by the peer are read using the app's layout: one header byte, a four-byte sender,
 * four-byte seconds, then the body from offset 9. The cases cover sending from the chat screen
 * until the status is 2, and receiving GBK text on another topic. Further cases cover the
 * notification, vibration and badge broadcast, a send made while the broker has dropped the app,
 * and a group text with a mention picked from the member chooser. The last case covers emoji
 * picked from the panel.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cydedor.chat.R;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;

import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.ActivityLauncher;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChatTextTest extends ChatSessionTest {
    @Test
    public void sendsATextFromTheChatScreenAndItsStateMovesToSent() throws Exception {
        Intent intent = new Intent().putExtra("key_user_id", session.peer.id);
        // Built directly rather than through session.open, so the test ends it itself at the end.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("hello 你好");
        activity.findViewById(R.id.sendBtn).performClick();

        Object[] got = session.nextForPeer();
        // The text is expected on the peer's own /1 topic.
        assertEquals("C/A/" + session.peer.id + "/1", got[0]);
        ByteBuffer packet = ByteBuffer.wrap((byte[]) got[1]);
        // The header byte is 0, then the sender must be this account.
        assertEquals(0, packet.get());
        assertEquals(session.me.id, packet.getInt());
        // The seconds field is skipped; its value is not checked.
        packet.getInt();
        byte[] body = new byte[packet.remaining()];
        packet.get(body);
        assertEquals("hello 你好", new String(body, StandardCharsets.UTF_8));
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        // The last message of the conversation is the one just sent; its status reaches 2 only
        // after the send completes, so it is awaited.
        MessageData sent = conversation.messages.get(conversation.messages.size() - 1);
        ChatSession.await(() -> sent.status == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void receivesATextIntoTheConversationWithItsUnreadCount() throws Exception {
        // GBK bytes on the /4 topic are expected to decode back to the same string, count as one
        // unread and be marked mentioned.
        session.peerSendsText("C/A/" + session.me.id + "/4", "ni hao 你好", java.nio.charset.Charset.forName("GBK"));
        ChatSession.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        assertEquals("ni hao 你好", ((TextMessage) conversation.messages.get(0).content).text);
        assertEquals(1, conversation.unreadCount);
        assertTrue(conversation.messages.get(0).mentioned);
    }

    @Test
    public void notifiesVibratesAndSetsTheBadgeForAnIncomingMessage() throws Exception {
        session.peerSendsText("C/A/" + session.me.id + "/1", "[wx] ok", StandardCharsets.UTF_8);
        // The total unread count reaching 1 marks the message as handled before the notification
        // is inspected.
        ChatSession.await(() -> ConversationManager.getInstance().getUnreadCount() == 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.application.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is looked up under the peer's id and titled with the saved nickname.
        Notification notification = notifications.getNotification(session.peer.id);
        assertEquals("peer", shadowOf(notification).getContentTitle().toString());
        // Only the " ok" ending is checked, so what the app shows for the "[wx]" part is not
        // pinned.
        assertTrue(shadowOf(notification).getContentText().toString().endsWith(" ok"));
        assertTrue(shadowOf((Vibrator) RuntimeEnvironment.application.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        List<Intent> sent = shadowOf(RuntimeEnvironment.application).getBroadcastIntents();
        // The newest broadcast is taken as the badge update, carrying count 1.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void aMessageWrittenWhileOfflineGoesOutAfterTheReconnect() throws Exception {
        // A second client under the app's id takes its session over, so the broker drops the app
        MqttClient kicker = new MqttClient("tcp://127.0.0.1:" + Backend.MQTT_PORT, String.valueOf(session.me.id), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        kicker.connect(options);
        MessageManager manager = MessageManager.getInstance();
        // Waiting until the app reports itself disconnected makes sure the message below is queued
        // while offline.
        ChatSession.await(() -> !manager.mqttManager.isConnected());
        MessageData message = MessageData.createText(session.me.id, session.peer.id, "while away");
        ConversationManager.getInstance().addMessage(ConversationManager.getInstance().getOrCreateUserConversation(session.peer.id), message);
        // The message is stored in the conversation and handed to sendMessage while offline;
        // disconnecting the kicker then frees the id so the app can reconnect.
        manager.sendMessage(message);
        kicker.disconnect();
        kicker.close();

        Object[] got = session.nextForPeer();
        // The body starts at offset 9: 1 header byte, 4 sender bytes and 4 seconds bytes.
        assertEquals("while away", new String((byte[]) got[1], 9, ((byte[]) got[1]).length - 9, StandardCharsets.UTF_8));
        ChatSession.await(() -> message.status == 2);
        // A fresh incoming text after the reconnect shows the app is still subscribed to its
        // topics.
        session.peerSendsText("C/A/" + session.me.id + "/1", "still subscribed", StandardCharsets.UTF_8);
        ChatSession.await(() -> ConversationManager.getInstance().getUnreadCount() == 1);
    }

    @Test
    public void sendsAGroupTextWithAMentionAndReceivesTheGroupsMessages() throws Exception {
        int groupId = 70000 + session.me.id;
        // The JSON uses the field names GroupAndMemberInfoData is parsed from: the peer is admin
        // and member "Pat", and this account is the other member.
        GroupAndMemberInfoData group = new Gson().fromJson("{\"groupData\":{\"Id\":" + groupId + ",\"GroupName\":\"crew\",\"AdminUserId\":"
                + session.peer.id + "},\"memberList\":[{\"Id\":" + session.peer.id + ",\"NickName\":\"Pat\"},{\"Id\":" + session.me.id
                + ",\"NickName\":\"me\"}]}", GroupAndMemberInfoData.class);
        GroupManager.getInstance().saveGroupInfo(group, true);
        // A bare Activity only serves as the context for ActivityLauncher; the intent it starts is
        // used to build the chat screen.
        Activity list = session.open(Activity.class, null);
        ActivityLauncher.startGroupChat(list, groupId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.contentEdit);
        // Typing "@" must start ChooseGroupMemberActivity for a result.
        edit.getText().append("@");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseGroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        ChooseGroupMemberActivity chooser = session.open(ChooseGroupMemberActivity.class, picker);
        ListView members = chooser.findViewById(R.id.listview);
        shadowOf(members).populateItems();
        int pat = 0;
        while (!"Pat".equals(((UserBriefData) members.getAdapter().getItem(pat)).nickName)) pat++;
        shadowOf(members).performItemClick(pat);
        // The chooser's result inserts the mention; "hi" is appended after it, and idling lets
        // pending edits settle before sending.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        edit.getText().append("hi");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sendBtn).performClick();

        Object[] got = session.nextForPeer();
        // Group texts go to the group's /1 topic, not to the peer's own topic.
        assertEquals("C/G/" + groupId + "/1", got[0]);
        byte[] packet = (byte[]) got[1];
        // The mask 62 is binary 111110: it takes bits 1 to 5 of the header byte and shifts them
        // down, and that field must be 1.
        assertEquals(1, (packet[0] & 62) >>> 1);
        // The mention is "@Pat" followed by ChatActivity.spaceText, then the typed text.
        assertEquals("@Pat" + ChatActivity.spaceText + "hi", new String(packet, 9, packet.length - 9, StandardCharsets.UTF_8));

        // Header 2 gives the same field value, 1, under that mask; the time is set to 100 seconds.
        session.peerClient.publish("C/G/" + groupId + "/1", new MqttMessage(ChatSession.packet(2, session.peer.id, 100, "yo".getBytes(StandardCharsets.UTF_8))));
        List<MessageData> messages = ConversationManager.getInstance().findGroupConversation(groupId).messages;
        // Our own group text is stored first, so the wait is for a newest message from the peer.
        ChatSession.await(() -> messages.get(messages.size() - 1).from == session.peer.id);
        MessageData received = messages.get(messages.size() - 1);
        assertEquals(groupId, received.serverId);
        assertEquals("yo", ((TextMessage) received.content).text);
        // the broker hands our own publish back too: it is not stored a second time as received
        assertEquals(1, messages.stream().filter(m -> m.from == session.me.id).count());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmojiTappedInThePanelGoesIntoTheTextAsItsCodeIsSentDrawnAndItsLastCellDeletes() throws Exception {
        // It is opened through the session so that close ends it after the test.
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        android.widget.ImageView button = chat.findViewById(R.id.emojiImg);
        // A non-zero width shows the layout gave the button room, and a drawable shows its icon
        // was set.
        assertTrue(button.getWidth() > 0 && button.getDrawable() != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.findViewById(R.id.emojiView).isShown());
        android.widget.GridView grid = chat.findViewById(R.id.emojiView).findViewById(R.id.emojiGridView);
        // the grid lays its cells out, each with the picture of its emoji
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(((android.widget.ImageView) grid.getChildAt(i).findViewById(R.id.emojiGridItemImg)).getDrawable() != null);
        }
        // The first cell inserts the four characters "[hi]", drawn as a single ImageSpan.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        EditText edit = chat.findViewById(R.id.contentEdit);
        assertEquals("[hi]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, 4, android.text.style.ImageSpan.class).length);
        // The last position deletes; with the cursor after "[hi]", the whole four-character code
        // goes at once, leaving an empty field.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertEquals("", edit.getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The wire body carries the code text "[hi]", while the sent row below must still draw it
        // as an image.
        chat.findViewById(R.id.sendBtn).performClick();
        Object[] got = session.nextForPeer();
        assertEquals("[hi]", new String((byte[]) got[1], 9, ((byte[]) got[1]).length - 9, StandardCharsets.UTF_8));
        // The pull-to-refresh wrapper and the header adapter are unwrapped to reach the message
        // adapter; getView for the last position builds the row just sent.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chat.findViewById(R.id.listview)).getRefreshableView();
        android.widget.ListAdapter messages = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        android.widget.TextView sent = messages.getView(messages.getCount() - 1, null, list).findViewById(R.id.sendTxt);
        assertEquals(1, ((android.text.Spanned) sent.getText()).getSpans(0, 4, android.text.style.ImageSpan.class).length);
    }
}
