/*
 * Drives the login screen under Robolectric against the local Backend. A wrong password shows the
 * server's error toast and leaves no pending account. The right password makes the app ask for
 * ChatService, which the test then creates and starts itself. MainActivity then opens with the
 * Backend user's id as the current account and the typed number stored as the recent account.
 */
package com.cydedor.chat.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.main.MainActivity;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneLoginConnectsTheChatAndOpensMain() throws Exception {
        Backend backend = StandIn.start();
        // The stored number is +86 followed by the eleven digits typed below, so the login only
        // matches if the screen adds the +86 prefix itself.
        Backend.User user = backend.addUser("+8613822223333", PasswordEncoder.encode("secret"));
        // no country stored yet: the login goes out with the screen's own prefix
        AppSettings.setCountryCode("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // an empty password leaves the button off
        login.mAccountEdit.setText("13822223333");
        assertFalse(login.mLoginBtn.isEnabled());

        login.mPasswordEdit.setText("wrong");
        login.mLoginBtn.performClick();
        // await keeps idling the main looper until the server's reply has produced a toast.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login failed:Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(login.pendingAccount);

        // Runs the main-looper tasks left from the failed attempt before the second try.
        shadowOf(Looper.getMainLooper()).idle();
        login.mPasswordEdit.setText("secret");
        login.mLoginBtn.performClick();
        // the host starts the service the app asks for
        AtomicReference<Intent> service = new AtomicReference<>();
        // Robolectric records the service intent but runs nothing, so the test polls for the
        // intent and then builds ChatService from it.
        StandIn.await(() -> {
            service.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            return service.get() != null;
        });
        assertEquals(ChatService.class.getName(), service.get().getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 follows the platform's order
        // for a started service.
        Robolectric.buildService(ChatService.class, service.get()).create().startCommand(0, 1);

        AtomicReference<Intent> next = new AtomicReference<>();
        StandIn.await(() -> {
            next.set(shadowOf(login).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
        // The current account id must be the Backend user's id, and the recent account holds the
        // number without its prefix.
        assertEquals(user.id, AccountManager.getInstance().currentAccountId);
        assertEquals("13822223333", AppSettings.getRecentAccount());
    }
}
