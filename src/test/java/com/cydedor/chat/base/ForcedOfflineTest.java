/*
 * Checks that a later login of the same account from another device makes the app show the offline
 * dialog on an open screen and reset the current account id to -1, and that the dialog's OK starts
 * LoginActivity. The test starts ChatService by hand and reads MessageManager's private connected
 * flag through reflection. It closes a package-alarm dialog first, then sends the other device's
 * login as a raw HTTP request to the Backend's API port.
 */
package com.cydedor.chat.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.ui.LoginActivity;
import com.cydedor.chat.contact.Session;
import com.cydedor.chat.event.PckAlarmEvent;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import de.greenrobot.event.EventBus;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForcedOfflineTest {

    @Test
    public void loginOnAnotherDeviceShowsTheOfflineDialogAndItsOkLogsOut() throws Exception {
        Backend.User user = Session.account("twice");
        Session.login(user);
        // Robolectric runs no services on its own, so ChatService is created and started here to
        // open the message connection.
        Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        // connected is private in MessageManager; reflection reads it so the test can wait until
        // the connection is up.
        Field connected = MessageManager.class.getDeclaredField("connected");
        connected.setAccessible(true);
        StandIn.await(() -> connected.getBoolean(MessageManager.getInstance()));
        // InputTextActivity only serves as an open screen to host the dialogs.
        InputTextActivity screen = Robolectric.buildActivity(InputTextActivity.class,
                new Intent().putExtra("key_title", "Name").putExtra("key_data", "x")).setup().get();
        // a package alarm, shown and closed first, does not take the offline dialog's place
        EventBus.getDefault().post(new PckAlarmEvent(PckAlarmEvent.AlarmType.TEXT));
        // Idling shows the alarm's AffirmDlg; clicking its OK button closes it, so the later
        // lookup by the same tag finds the offline dialog instead.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AffirmDlg")).getDialog()
                .findViewById(R.id.okBtnId).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the server's answer to the app's client-code request closes the app's own login window
        // 3 s later; then the first login of the same account on another device logs it out
        StandIn.await(() -> {
            // Each poll moves the system clock 100 ms, so the 3 s delay passes after about 30
            // polls with no real waiting.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return !AccountManager.getInstance().loggedIn;
        });
        // At this point loggedIn is false, but the account id is still kept.
        assertEquals(user.id, AccountManager.getInstance().currentAccountId);
        otherDeviceLogsIn(user);
        StandIn.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return screen.getSupportFragmentManager().findFragmentByTag("AffirmDlg") != null;
        });
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AffirmDlg");
        assertEquals(screen.getString(R.string.offline_hint),
                ((TextView) dialog.getDialog().findViewById(R.id.alertDlgMessageId)).getText().toString());
        // After the forced logout the current account id is -1.
        assertEquals(-1, AccountManager.getInstance().currentAccountId);
        dialog.getDialog().findViewById(R.id.okBtnId).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends the other device's login to Login/1/, then the encoded "pw", then 4242, with the phone
     * number in double quotes as the body; setDoOutput(true) makes HttpURLConnection send it as a
     * POST.
     */
    private static void otherDeviceLogsIn(Backend.User user) throws Exception {
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.API_PORT
                + "/api/User/Login/1/" + PasswordEncoder.encode("pw") + "/4242").openConnection();
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write(("\"" + user.phoneNum + "\"").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; 200 means the Backend
        // accepted it.
        assertEquals(200, other.getResponseCode());
    }
}
