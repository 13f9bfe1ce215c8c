/*
 * Walks phone registration through RegisterActivity with the local Backend. It checks the default
 * +86 prefix, runs the country picker, including a search that is opened and closed, and feeds the
 * pick back to the screen. It then requests a PIN that the Backend records under the full number,
 * has a mismatched confirmation rejected, registers, and logs in with the new account. The headers
 * helper lists each row's section letter so the list can be compared before and after the search.
 */
package com.cydedor.chat.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void phoneRegistrationWithPinReturnsTheAccountToLogin() throws Exception {
        Backend backend = StandIn.start();
        Intent start = new Intent().putExtra("key_register", 1);
        // setup() runs the activity through create, start and resume, so its views are ready for
        // the assertions.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();

        assertEquals("+86", register.mAccountPrefixTxt.getText().toString());
        // the country picker, from its list
        register.mCountryLayout.performClick();
        // Robolectric only records the started intent, so the picker activity is built from it by
        // hand and its result is later handed back with receiveResult.
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        ChooseCountryCodeActivity picker = Robolectric.buildActivity(ChooseCountryCodeActivity.class, pick).setup().get();
        // a search closed again leaves the full list with its section headers as before
        String headers = headers(picker.adapter);
        // onActionClicked(null) opens search mode, the typed text filters the list, and the back
        // click closes the search again.
        new ChooseCountryActionListener(picker).onActionClicked(null);
        picker.actionBar.searchEdit.setText("kingdom");
        picker.actionBar.backClickListener.onClick(null);
        assertEquals(headers, headers(picker.adapter));
        // Scans rows from position 0 until the country name is China; that position is then passed
        // as both position and id to performItemClick.
        int china = 0;
        while (!"China".equals(picker.adapter.getItem(china).country.countryName)) china++;
        picker.mListView.performItemClick(null, china, china);
        // receiveResult delivers the picker's result code and intent to the register screen as its
        // activity result.
        shadowOf(register).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+86", register.mAccountPrefixTxt.getText().toString());

        register.mNickNameEdit.setText("Skipper");
        register.mAccountEdit.setText("13833334444");
        register.mGetPinBtn.performClick();
        // The Backend keeps the PIN under the full number, +86 plus the eleven typed digits.
        StandIn.await(() -> backend.pins.containsKey("+8613833334444"));
        // Idling first lets the reply's main-thread work finish before the button state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(register.mGetPinBtn.isEnabled());
        assertEquals(true, register.pinRequesting);

        register.mPasswordEdit.setText("secret");
        register.mPasswordConfirmEdit.setText("other");
        register.mPinEdit.setText(backend.pins.get("+8613833334444"));
        register.mRegisterBtn.performClick();
        // The mismatch is caught on the screen itself, so the toast is checked right after the
        // click with no await.
        assertEquals(register.getString(com.cydedor.chat.R.string.pwd_not_match), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        register.mPasswordConfirmEdit.setText("secret");
        register.mRegisterBtn.performClick();
        // isFinishing turns true once the screen has finished; its result carries the number
        // without the prefix under key_data.
        StandIn.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("13833334444", shadowOf(register).getResultIntent().getStringExtra("key_data"));

        // the password as registered logs in
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        // This call passes the phone with its +86 prefix, unlike the screen entries, and uses the
        // same first argument 1 as StandIn.login.
        AccountManager.getInstance().login(1, "+8613833334444", "secret", new HttpCallBack() {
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
        assertEquals(0, reply.get().code);
        // currentUserInfo comes from the login reply, so the nickname shows the registration
        // reached the server.
        assertEquals("Skipper", AccountManager.getInstance().currentUserInfo.nickName);
    }

    /**
     * Concatenates each row's section letter with a trailing comma, so two lists compare equal
     * only with the same letters in the same order and count.
     */
    private static String headers(CountryCodeAdapter adapter) {
        StringBuilder headers = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) headers.append(adapter.getItem(i).sectionLetter).append(',');
        return headers.toString();
    }
}
