/*
 * Checks the password-change screen against the backend. A correct old password finishes the
 * screen, and the new password then logs in with code 0. A wrong old password shows an error toast
 * and leaves the screen open. The change helper fills the old field and puts the same new value in
 * both the new and confirm fields before pressing the action, so each test only varies the old
 * password.
 */
package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {

    static ChangePswActivity change(String oldPsw, String newPsw) {
        ChangePswActivity activity = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        activity.mPwdOldEdt.setText(oldPsw);
        activity.mPwdNewEdt.setText(newPsw);
        activity.mPwdConfirmEdt.setText(newPsw);
        // The request completes after this returns, so callers await its outcome rather than
        // checking right away.
        activity.onActionClicked(null);
        return activity;
    }

    @Test
    public void changesThePasswordAndLogsInWithTheNewOne() throws Exception {
        StandIn.login("+8613800000401");
        ChangePswActivity activity = change("secret", "better");
        // The activity finishing is the success signal.
        StandIn.await(activity::isFinishing);

        AtomicReference<BaseResult> reply = new AtomicReference<>();
        // Logging in with the new password. Any failure fails the test, and only the result code
        // is checked.
        AccountManager.getInstance().login(1, "+8613800000401", "better", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null);
        // Code 0 means the new password was accepted.
        assertEquals(0, reply.get().code);
    }

    @Test
    public void aWrongOldPasswordShowsCode4AndStays() throws Exception {
        StandIn.login("+8613800000402");
        ChangePswActivity activity = change("wrong", "better");
        // The toast is the error text, a colon, then pwd_old_wrong.
        String expected = activity.getString(R.string.error) + ":" + activity.getString(R.string.pwd_old_wrong);
        StandIn.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
