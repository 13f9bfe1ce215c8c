/*
 * Screen for recovering an account password in one of two modes held in resetType: type 1 resets
 * by phone number, pin and new password, type 2 asks the server to reset by email. onCreate reads
 * the mode from the key_reset_psw extra and applyResetType lays out the fields, while the type
 * button toggles modes. The send action and the get-pin button each open a confirmation dialog
 * whose listener calls the static requestPin, resetPassword or retrievePassword. Replies arrive in
 * the callback classes, which call stopPinCountdown and feed the countdown through pinHandler.
 */
package com.cydedor.chat.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.EmailResetPswCallback;
import com.cydedor.chat.account.ResetPswCallback;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.PhoneNumberValidator;

public class ResetPswActivity extends ActionBarActivity implements Action.OnActionClickListener {
    @Bind(R.id.accountNumEdit)
    EditText mAccountEdit;
    @Bind(R.id.newPwdEdit)
    EditText mPwdNewEdt;
    @Bind(R.id.pinEdit)
    EditText mPinEdit;
    @Bind(R.id.getPinBtn)
    Button mGetPinBtn;
    @Bind(R.id.newPswLayoutId)
    View mNewPswLayout;
    @Bind(R.id.pinLayoutId)
    View mPinLayout;
    @Bind(R.id.accountPrefixTxtId)
    TextView mAccountPrefixTxt;
    @Bind(R.id.btn_type)
    Button mTypeBtn;
    /**
     * 1 for phone reset, 2 for email; ResetPswCallBack copies it to choose whether phone or email
     * is matched.
     */
    int resetType;
    /**
     * True from requestPin until stopPinCountdown; PinCountdownHandler ignores ticks while it is
     * false.
     */
    boolean pinCounting;
    /**
     * Assigned only in the type 1 branch of applyResetType, with a new handler each time that
     * branch runs.
     */
    Handler pinHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_psw_activity);

        // Clicks on the send action go to onActionClicked, which branches on resetType.
        actionBar.addTextAction(getString(R.string.send), R.drawable.btn_bg)
                .listener = this;

        setTitle(R.string.reset_psw);

        // A missing extra falls back to type 1, the phone flow.
        resetType = getIntent().getIntExtra("key_reset_psw", 1);
        applyResetType(resetType);
    }

    // 1: reset by phone number and pin, 2: retrieve by email
    private void applyResetType(int resetType) {
        // Type 2 hides the new-password and pin layouts because retrievePassword sends only the
        // account; any value other than 1 or 2 leaves the views as they are.
        switch (resetType) {
            case 1:
                setActionBarTitle(getString(R.string.phone_num));
                mTypeBtn.setText(R.string.email);
                mAccountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                mNewPswLayout.setVisibility(View.VISIBLE);
                mPinLayout.setVisibility(View.VISIBLE);
                mAccountEdit.setHint(getString(R.string.input_mobile_num));
                mAccountPrefixTxt.setText(getString(R.string.mobile_prefix_hint));
                pinHandler = new PinCountdownHandler(this);
                break;
            case 2:
                setActionBarTitle(getString(R.string.email));
                mTypeBtn.setText(R.string.phone_num);
                mAccountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                mNewPswLayout.setVisibility(View.GONE);
                mPinLayout.setVisibility(View.GONE);
                mAccountEdit.setHint(getString(R.string.email_hint));
                mAccountPrefixTxt.setText(getString(R.string.email));
                break;
            default:
        }
    }

    /**
     * Acts only in type 1: clearing pinCounting is what stops delayed PinCountdownRunnable posts,
     * since those are not message 1 and removeMessages(1) leaves them queued. It also empties the
     * pin field and restores and re-enables the get button.
     */
    static void stopPinCountdown(ResetPswActivity activity) {
        if (activity.resetType == 1) {
            activity.pinCounting = false;
            activity.pinHandler.removeMessages(1);
            activity.mPinEdit.setText("");
            activity.mGetPinBtn.setText(activity.getString(R.string.get));
            activity.mGetPinBtn.setEnabled(true);
        }
    }

    /**
     * Validates the number against the prefix with its first character dropped, then disables the
     * get button and sets pinCounting before sending; the button stays disabled until
     * stopPinCountdown runs. ResetPswGetPinCallBack then starts or stops the countdown.
     */
    static void requestPin(ResetPswActivity activity) {
        String accountNum = activity.mAccountEdit.getText().toString();
        String code = activity.mAccountPrefixTxt.getText().toString().substring(1);
        if (!PhoneNumberValidator.isValidPhone(code, accountNum)) {
            activity.showToast(activity.getString(R.string.mobile_num_invalid));
            return;
        }
        code.equals("86");
        Constants.initUrls();
        Constants.markInitialized();
        activity.mGetPinBtn.setEnabled(false);
        activity.pinCounting = true;
        // For example, a prefix of "+86" gives code "86" and countryCode 86.
        int countryCode = Integer.parseInt(code);
        AccountManager.getInstance().getPin(accountNum, countryCode, new ResetPswGetPinCallBack(activity));
    }

    /**
     * The account sent is the full prefix text plus the number, so "+86" and "5551234" give
     * "+865551234". The password goes out encoded by PasswordEncoder, while ResetPswCallBack keeps
     * the plain text and encodes it again to update local records.
     */
    static void resetPassword(ResetPswActivity activity) {
        String accountNum = activity.mAccountEdit.getText().toString();
        String pwd = activity.mPwdNewEdt.getText().toString();
        String pin = activity.mPinEdit.getText().toString();
        String code = activity.mAccountPrefixTxt.getText().toString().substring(1);
        if (!PhoneNumberValidator.isValidPhone(code, accountNum)) {
            activity.showToast(activity.getString(R.string.mobile_num_invalid));
            return;
        }
        code.equals("86");
        Constants.initUrls();
        Constants.markInitialized();
        String account = activity.mAccountPrefixTxt.getText().toString() + accountNum;
        activity.showProgress(activity.getString(R.string.reset_psw), true);
        AccountManager accountManager = AccountManager.getInstance();
        ResetPswCallBack callBack = new ResetPswCallBack(activity, account, pwd);
        String encodedPwd = PasswordEncoder.encode(pwd);
        // The reply reaches callBack through a ResetPswCallback built with the account manager.
        RetrofitClient.getInstance().create(AccountApi.class).resetPassword(1, account, encodedPwd, pin)
                .enqueue(new ResetPswCallback(accountManager, callBack));
    }

    /**
     * Sends only the entered account and a language code; the stored language mode is used as an
     * index into Language.values(), so it must lie within that enum's range.
     */
    static void retrievePassword(ResetPswActivity activity) {
        String accountNum = activity.mAccountEdit.getText().toString();
        activity.showProgress(activity.getString(R.string.retrieve_psw), true);
        AccountManager accountManager = AccountManager.getInstance();
        RetrievePswCallBack callBack = new RetrievePswCallBack(activity);
        AccountApi api = RetrofitClient.getInstance().create(AccountApi.class);
        int languageMode = AppSettings.getLanguageMode();
        api.emailResetPsw(AccountManager.getLanguageCode(Language.values()[languageMode]), accountNum)
                .enqueue(new EmailResetPswCallback(accountManager, callBack));
    }

    /**
     * Toggles 1 to 2 and every other value to 1, then re-lays out the fields; a running countdown
     * is left as it is.
     */
    public void onTypeBtnClick(View view) {
        if (resetType == 1) {
            resetType = 2;
        } else {
            resetType = 1;
        }
        applyResetType(resetType);
    }

    /**
     * Both modes show the confirmation dialog first, and its listener then calls resetPassword or
     * retrievePassword; other types do nothing.
     */
    @Override
    public void onActionClicked(Action action) {
        switch (resetType) {
            case 1:
                DialogUtil.confirmGprsData(this, new ResetPswConfirmListener(this));
                return;
            case 2:
                DialogUtil.confirmGprsData(this, new RetrievePswConfirmListener(this));
                return;
            default:
        }
    }

    /**
     * Reached through GetPinClickListener; requestPin runs only after the dialog is confirmed.
     */
    @OnClick(R.id.getPinBtn)
    public void onGetPinClick(View view) {
        DialogUtil.confirmGprsData(this, new GetPinConfirmListener(this));
    }

    @OnClick(R.id.accountPrefixTxtId)
    public void onAccountPrefixClick(View view) {
        ActivityLauncher.startCountryCodePicker(this);
    }

    /**
     * Anything but RESULT_OK is ignored; for request code 4 the prefix text is set to the returned
     * CountryData's countryCode, which later code reads with its first character dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4:
                CountryData data1 = (CountryData) data.getSerializableExtra("key_data");
                if (data1 != null) {
                    mAccountPrefixTxt.setText(data1.countryCode);
                }
                break;
        }
    }
}
