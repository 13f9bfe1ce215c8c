/*
 * Checks MyFragment hosted in a bare FragmentActivity. It shows the logged-in user's name and
 * hides the balance row, refreshUserInfo replaces the cached nick name with the backend's, and the
 * settings row opens SettingActivity.
 */
package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsTheAccountAndRefreshesItOnPull() throws Exception {
        Backend.User user = StandIn.login("+8613800000101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the asserts that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The expected name is u followed by the user id.
        assertEquals("u" + user.id, fragment.mUserName.getText().toString());
        assertEquals(View.GONE, fragment.mMyBalanceLayout.getVisibility());

        // Overwriting the cached nick name shows that refreshUserInfo fetches it again rather than
        // keeping it.
        AccountManager.getInstance().currentUserInfo.nickName = "stale";
        MyFragment.refreshUserInfo(fragment);
        StandIn.await(() -> ("u" + user.id).equals(AccountManager.getInstance().currentUserInfo.nickName));

        host.findViewById(R.id.mySetting).performClick();
        // Idling lets the click handler's posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
