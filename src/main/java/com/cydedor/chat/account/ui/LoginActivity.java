/*
 * Runs the sign-in screen in two modes: phone number (loginType 1) with a country prefix, and
 * e-mail (loginType 2), switched by the type button. The login button starts disabled, and
 * LoginInputWatcher instances watch both inputs. performLogin sends the account and password to
 * AccountManager with a LoginResponseCallback. onEventMainThread acts on a VisibilityEvent only
 * while pendingAccount is set: when it is visible it saves the account and opens the main screen;
 * otherwise it stops messaging, ChatService and the account session. Results from the country
 * picker and the registration screen fill in the prefix and account fields.
 */
package com.cydedor.chat.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.event.VisibilityEvent;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends ActionBarActivity {
    /* CHECKSTYLE:OFF */
    @Bind(R.id.btn_login)
    Button mLoginBtn;
    @Bind(R.id.accountEdit)
    EditText mAccountEdit;
    @Bind(R.id.passwordEdit)
    EditText mPasswordEdit;
    @Bind(R.id.countryLayoutId)
    View mCountryLayout;
    @Bind(R.id.countryTxtId)
    TextView mCountryTxt;
    @Bind(R.id.accountPrefixTxtId)
    TextView mAccountPrefixTxt;
    @Bind(R.id.btn_type)
    Button mLoginTypeBtn;
    @Bind(R.id.btn_register)
    Button mRegisterBtn;
    @Bind(R.id.tv_wenti)
    TextView mWenTi;
    /* CHECKSTYLE:ON */

    // 1 = phone number login, 2 = e-mail login
    int loginType;
    /**
     * Account waiting for the outcome; onEventMainThread ignores events while this is null and
     * clears it after handling one.
     */
    String pendingAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        mLoginBtn.setEnabled(false); //disable by default
        mAccountEdit.addTextChangedListener(new LoginInputWatcher(this));
        mPasswordEdit.addTextChangedListener(new LoginInputWatcher(this));

        // Starts in phone mode, which also fills in the country and the saved account.
        showPhoneLoginMode();
        actionBar.backClickListener = new LoginCloseClickListener(this);
        // Switches off any offline mode that was left on when this screen is created.
        if(Constants.offlineMode) {
            Constants.offlineMode = false;
        }
    }


    /**
     * Sets loginType to 1 and restores the phone layout. Then updateCountryFromLocale may replace
     * the prefix label with "+" and the saved code, and fillSavedAccount refills the account and
     * clears the password.
     */
    private void showPhoneLoginMode() {
        loginType = 1;
        setActionBarTitle(getString(R.string.phone_num_login));
        mCountryLayout.setVisibility(View.VISIBLE);
        mAccountEdit.setHint(getString(R.string.input_mobile_num));
        mAccountPrefixTxt.setText(getString(R.string.mobile_prefix_hint));
        mLoginTypeBtn.setText(getString(R.string.email_login));
        mWenTi.setVisibility(View.VISIBLE);
        updateCountryFromLocale();
        fillSavedAccount();
    }

    // Logs in with the entered account; phone accounts are sent with their country prefix
    static void performLogin(LoginActivity activity) {
        String account = activity.mAccountEdit.getText().toString();
        String password = activity.mPasswordEdit.getText().toString();
        String phoneNum = "";
        if (activity.loginType == 1) {
            // In phone mode, the prefix label goes in front of the typed account, for example
            // "+44" and "7000123" give "+447000123". The bare number is kept in phoneNum for the
            // callback.
            String fullAccount = activity.mAccountPrefixTxt.getText().toString() + account;
            activity.mAccountPrefixTxt.getText().toString().equals("+86");
            phoneNum = account;
            account = fullAccount;
        }
        // Constants is marked initialized and its URLs are built before the login call, and the
        // chosen server type is logged.
        Constants.markInitialized();
        Constants.initUrls();
        Logger.log(activity.logTag, "onLoginClick serverType=" + Constants.getServerType());
        activity.showProgress(activity.getString(R.string.logining), true);
        // AccountManager reports back through LoginResponseCallback. It gets the bare phone number
        // ("" in e-mail mode) and the account as it was sent.
        AccountManager.getInstance().login(activity.loginType, account, password,
                new LoginResponseCallback(activity, phoneNum, account));
    }

    /**
     * Finds the saved country code in country_code and shows the name at the same index in
     * country_name, with a "+" prefix label. If no code is saved or none matches, both labels stay
     * as they were.
     */
    private void updateCountryFromLocale() {
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(AppSettings.getCountryCode())) {
            String selectCountry = "";
            String [] codeList = getResources().getStringArray(R.array.country_code);
            for (int i = 0; i < codeList.length; i++) {
                if (codeList[i].equals(AppSettings.getCountryCode())) {
                    selectCountry = getResources().getStringArray(R.array.country_name)[i];
                    break;
                }
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(selectCountry)) {
                mCountryTxt.setText(selectCountry);
                mAccountPrefixTxt.setText("+" + AppSettings.getCountryCode());
            }
        }
    }

    /**
     * Fills the account field with the most recently saved account and always clears the password.
     */
    private void fillSavedAccount() {
        String lastAccount = AppSettings.getRecentAccount();
        mAccountEdit.setText(lastAccount);
        mPasswordEdit.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; both cases read their value under "key_data".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    CountryData country = (CountryData) data.getSerializableExtra("key_data");
                    if (country != null) {
                        // ChooseCountryCodeActivity has already put "+" in front of the code, so
                        // it is shown as it is.
                        mAccountPrefixTxt.setText(country.countryCode);
                        mCountryTxt.setText(country.countryName);
                    }
                    break;
                // Request 5 comes from onRegisterClick. The returned account is used only in phone
                // mode, and the country labels are then refreshed from the saved code.
                case 5:
                    if (loginType == 1) {
                        String accountNum = data.getStringExtra("key_data");
                        mAccountEdit.setText(accountNum);
                        updateCountryFromLocale();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @OnClick(R.id.countryLayoutId)
    public void onCountryClick(View view) {
        ActivityLauncher.startCountryCodePicker(this);
    }

    @OnClick(R.id.btn_type)
    public void onTypeClic() {
        // From phone mode, switches to e-mail by hiding the country row and changing the hint,
        // prefix label and button text. From e-mail mode, showPhoneLoginMode restores the phone
        // layout.
        switch (loginType) {
            case 1:
                loginType = 2;
                setActionBarTitle(getString(R.string.email_login));
                mCountryLayout.setVisibility(View.GONE);
                mAccountEdit.setHint(getString(R.string.email_hint));
                mAccountPrefixTxt.setText(getString(R.string.email));
                mLoginTypeBtn.setText(getString(R.string.phone_num_login));
                fillSavedAccount();
                break;
            case 2:
                showPhoneLoginMode();
                break;
        }
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        // The click only opens DialogUtil.confirmGprsData with a LoginDialogClickListener; nothing
        // is sent to the server from here.
        DialogUtil.confirmGprsData(this, new LoginDialogClickListener(this));
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Passes key_register 1 to RegisterActivity; request code 5 sends its result to the
        // account case in onActivityResult.
        intent.putExtra("key_register", 1);
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.tv_wenti)
    public void onWentiClick() {
        // The dialog opens only while Constants.initialized is false. It offers a single
        // retrieve-password entry, handled by LoginResetPswItemListener.
        if(Constants.initialized) return;
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.retrieve_psw));
        String title = AppContext.getString(R.string.login_question);
        ListDialogFragment.newInstance(title,list, new LoginResetPswItemListener(this))
                .show(getSupportFragmentManager(), "RegisterListDialogFragment");

    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (isFinishing()) {
            return;
        }
        // Acts only on a VisibilityEvent, and only while an account is pending; all other events
        // are ignored.
        if (!(object instanceof VisibilityEvent) || pendingAccount == null) {
            return;
        }
        VisibilityEvent event = (VisibilityEvent)object;
        // Visible: the account is saved for fillSavedAccount, progress is hidden and the main
        // screen is opened before this activity finishes.
        if (event.visible) {
            AppSettings.setRecentAccount(pendingAccount);
            hideProgress();
            showToast(getString(R.string.login_success));
            ActivityLauncher.startMain((Context) this);
            finish();
        } else {
            // Not visible: after the failure toast, the message manager, ChatService and the
            // account session are shut down in that order.
            hideProgress();
            if(!isFinishing()) {
                Toast.makeText(this, R.string.login_fail, Toast.LENGTH_SHORT).show();
            }
            MessageManager.getInstance().stop();
            stopService(new Intent(this, ChatService.class));
            AccountManager.getInstance().logout();
        }
        // Cleared in both branches, so later events are ignored until a new account is pending.
        pendingAccount = null;
    }

}
