/*
 * Covers ResetPswActivity in two modes. In phone mode with a PIN, both the Backend user and the
 * local account row must end up holding the encoded new password. After the type button, email
 * mode must finish with the retrieve-success toast.
 */
package com.cydedor.chat.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.contact.Session;
import com.cydedor.chat.utils.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResetPswTest {

    @Test
    public void phoneResetWithPinChangesTheServerAndTheLocalRow() throws Exception {
        Backend backend = StandIn.start();
        // Session.account and Session.login create and log in a Backend user; its phoneNum begins
        // with a three-character prefix, which substring(3) drops below for the screen.
        Backend.User user = Session.account("reset");
        Session.login(user);
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class,
                new Intent().putExtra("key_reset_psw", 1)).setup().get();
        // the screen's own prefix; a number that is no Chinese mobile number is refused before any request
        shadowOf(Looper.getMainLooper()).idle();
        reset.mAccountEdit.setText("23833334444");
        reset.mGetPinBtn.performClick();
        // No await is needed, because the refusal comes from a local check and the toast exists
        // right after the click.
        assertEquals(reset.getString(R.string.mobile_num_invalid), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        reset.mAccountEdit.setText(user.phoneNum.substring(3));
        reset.mGetPinBtn.performClick();
        // Waits both for the Backend to record the PIN and for the screen to fill its PIN field;
        // the test then overwrites the field with the recorded value.
        StandIn.await(() -> backend.pins.containsKey(user.phoneNum) && reset.mPinEdit.length() > 0);
        reset.mPinEdit.setText(backend.pins.get(user.phoneNum));
        // the prefix as picked from the country list
        reset.mAccountPrefixTxt.performClick();
        // The country list itself is not run: receiveResult hands the screen a CountryData for +86
        // directly, as if it had been picked.
        Intent pick = shadowOf(reset).getNextStartedActivityForResult().intent;
        shadowOf(reset).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("key_data", new CountryData("+86", "China")));
        reset.mPwdNewEdt.setText("newpw");
        // onActionClicked(null) submits the new password, and the screen finishes once the reset
        // is done.
        reset.onActionClicked(null);
        StandIn.await(reset::isFinishing);

        // The Backend stores the password encoded, so it is compared with PasswordEncoder.encode
        // of the new text.
        assertEquals(PasswordEncoder.encode("newpw"), user.password);
        boolean updated = false;
        // The local row keeps the encoded password in localTag; any row with this phone and that
        // tag makes the test pass.
        for (UserInfoData row : AccountManager.getInstance().userInfoDao.getAll()) {
            updated |= user.phoneNum.equals(row.getPhoneNum()) && PasswordEncoder.encode("newpw").equals(row.localTag);
        }
        assertTrue(updated);
    }

    @Test
    public void theTypeButtonLeadsToTheEmailRetrieve() throws Exception {
        // Only the email is typed later, so the Backend has to find this user by the email set
        // here.
        Backend.User user = StandIn.start().addUser("+8613855556666", PasswordEncoder.encode("secret"));
        user.email = "skipper@example.com";
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class).setup().get();
        reset.mTypeBtn.performClick();
        // The type button switches to email mode, which hides the PIN layout.
        assertEquals(View.GONE, reset.mPinLayout.getVisibility());
        reset.mAccountEdit.setText(user.email);
        reset.onActionClicked(null);
        StandIn.await(reset::isFinishing);
        assertEquals(reset.getString(R.string.retrieve_psw_success), ShadowToast.getTextOfLatestToast());
    }
}
