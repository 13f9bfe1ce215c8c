/*
 * Tests the message allowance. The PackageAlarmManager text counter drops by one for a sent text
 * and by one for a received text. A user whose server-set limit is on is sent to
 * MyRechargeActivity, and the message never reaches the peer. The class keeps its own login and
 * logout instead of extending ChatSessionTest, so teardown can also reset the quota singleton,
 * Constants and the limit that these tests change.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.setting.MyRechargeActivity;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;
import com.cydedor.chat.utils.AppSettings;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatQuotaTest {
    private ChatSession session;

    @Before
    public void login() throws Exception {
        session = new ChatSession();
    }

    @After
    public void logout() throws Exception {
        session.close();
        // These are singletons and statics that outlive the test, so they go back to no package,
        // no satellite mode and limit 0.
        PackageAlarmManager.getInstance().userPackage = null;
        Constants.initialized = true;
        Constants.setSatellite(false);
        AppSettings.setLimit((byte) 0);
    }

    @Test
    public void chargesTheTextAllowanceOnSendAndOnReceipt() throws Exception {
        PackageAlarmManager quota = PackageAlarmManager.getInstance();
        // The fields are set directly; with 100 of 100, one send must leave 99 and one receipt 98.
        quota.userPackage = new UserPackageData();
        quota.packageType = 1;
        quota.textTotal = 100;
        quota.textRemaining = 100;
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        ((EditText) chat.findViewById(R.id.contentEdit)).setText("out");
        chat.findViewById(R.id.sendBtn).performClick();
        // Waiting for the packet at the peer makes sure the send has gone out before the counter
        // is checked.
        session.nextForPeer();
        assertEquals(99, quota.textRemaining);
        session.peerSendsText("C/A/" + session.me.id + "/1", "in", StandardCharsets.UTF_8);
        // The receipt is charged when the incoming message is handled on the app's side, hence the
        // await rather than a plain assert.
        ChatSession.await(() -> quota.textRemaining == 98);
    }

    @Test
    public void aUserOverTheLimitIsPromptedToRechargeInsteadOfSending() throws Exception {
        // a domestic account on the satellite network; the server's status notice sets the limit
        Constants.initialized = false;
        Constants.setSatellite(true);
        // Raw bytes on the /0 topic rather than packet(); waiting for getLimit to read 1 makes
        // sure the notice was handled before the chat opens.
        session.peerClient.publish("C/A/" + session.me.id + "/0", new MqttMessage(new byte[]{(byte) (0x15 << 1), 0, 1}));
        ChatSession.await(() -> AppSettings.getLimit() == 1);
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        ((EditText) chat.findViewById(R.id.contentEdit)).setText("blocked");
        chat.findViewById(R.id.sendBtn).performClick();

        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.ok).performClick();
        assertEquals(MyRechargeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // An empty peer inbox after a 300 ms poll shows that the blocked text was not published.
        assertNull(session.peerInbox.poll(300, java.util.concurrent.TimeUnit.MILLISECONDS));
    }
}
