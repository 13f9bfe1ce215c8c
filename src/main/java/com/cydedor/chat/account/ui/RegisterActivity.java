/*
 * Runs the account registration screen for either a phone number (type 1) or an email (type 2),
 * chosen by the "key_register" intent extra. onCreate sets the title, text watchers and visible
 * rows for the chosen type, and creates the pin countdown handler only for phone. The get-pin and
 * register buttons first go through DialogUtil.confirmGprsData. The static helpers then read the
 * form and send asynchronous requests through AccountManager and Retrofit, with results arriving
 * in callback objects that hold the activity. The activity's state is shared with those callbacks
 * and with onActivityResult: registerType, the pinRequesting flag, timerHandler, and
 * avatarFileName, which is kept across recreation through the saved bundle.
 */
package com.cydedor.chat.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.PhoneNumExistCallback;
import com.cydedor.chat.account.RegisterCallback;
import com.cydedor.chat.account.data.CountryData;
import com.cydedor.chat.account.data.RegisterData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.EditTextUtil;
import com.cydedor.chat.utils.FileCopyUtil;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.PhoneNumberValidator;
import com.cydedor.common.log.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class RegisterActivity extends ActionBarActivity {

    @Bind(R.id.countryLayoutId) View mCountryLayout;
    @Bind(R.id.countryTxtId) TextView mCountryTxt;
    @Bind(R.id.pinLayoutId) View mPinLayout;
    @Bind(R.id.getPinBtn) Button mGetPinBtn;
    @Bind(R.id.accountPrefixTxtId) TextView mAccountPrefixTxt;//+86, 或者邮箱

    /**
     * Created only when registerType is 1, so for email it stays null. stopPinCountdown checks the
     * type before touching it.
     */
    Handler timerHandler;
    @Bind(R.id.avatar) ImageView mAvatar;
    @Bind(R.id.nickNameEdit) EditText mNickNameEdit;
    @Bind(R.id.accountNumEdit) EditText mAccountEdit;
    @Bind(R.id.passwordEdit) EditText mPasswordEdit;
    @Bind(R.id.registerBtn) Button mRegisterBtn;
    @Bind(R.id.passwordShowImg) ImageView mPasswordShowImg;
    @Bind(R.id.passwordHideImg) ImageView mPasswordHideImg;
    @Bind(R.id.pinEdit) EditText mPinEdit;
    @Bind(R.id.passwordConfirmEdit) EditText mPasswordConfirmEdit;
    @Bind(R.id.passwordConfirmShowImg) ImageView mPasswordConfirmShowImg;
    @Bind(R.id.passwordConfirmHideImg) ImageView mPasswordConfirmHideImg;

    /**
     * Holds the file name used for the camera photo, the crop output and the upload copy. It is
     * saved in onSaveInstanceState and restored in onCreate. A null value makes register send no
     * avatar.
     */
    String avatarFileName = null;

    /**
     * 1 means phone and 2 means email. If the extra is missing it is 0, and neither setup branch
     * in onCreate runs.
     */
    int registerType;

    /**
     * Set true just before the phone-existence check starts, and cleared in stopPinCountdown.
     */
    boolean pinRequesting;

    /**
     * 当前时间, 格式 yyyyMMddHHmmss
     */
    static String createTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made on each call. It uses the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    static void requestPin(RegisterActivity activity, String phoneNum, int countryCode) {
        // Sends the pin request for the national number and the numeric country code. The result
        // goes to a RegisterPinCountdownCallBack that holds the activity.
        AccountManager.getInstance().getPin(phoneNum, countryCode, new RegisterPinCountdownCallBack(activity));
    }

    /**
     * 手机号注册时, 停止验证码倒计时并恢复获取按钮
     */
    static void stopPinCountdown(RegisterActivity activity) {
        // Only phone registration has a countdown, and timerHandler is null otherwise.
        if (activity.registerType == 1) {
            activity.pinRequesting = false;
            // Drops the pending countdown messages, whose what is 1, so the countdown stops
            // updating the button.
            activity.timerHandler.removeMessages(1);
            // Views are left alone once the activity is finishing.
            if (!activity.isFinishing()) {
                activity.mPinEdit.setText("");
                activity.mGetPinBtn.setText(activity.getString(R.string.get));
                activity.mGetPinBtn.setEnabled(true);
            }
        }
    }

    static void checkPhoneNumAndGetPin(RegisterActivity activity) {
        String phoneNum = activity.mAccountEdit.getText().toString();
        // Drops the first character of the prefix, so "+86" gives "86". The prefix text must not
        // be empty, or substring(1) throws.
        String countryCode = activity.mAccountPrefixTxt.getText().toString().substring(1);
        if (!PhoneNumberValidator.isValidPhone(countryCode, phoneNum)) {
            activity.showToast(activity.getString(R.string.mobile_num_invalid));
            return;
        }
        countryCode.equals("86");
        Constants.markInitialized();
        Constants.initUrls();
        // The button is disabled and the flag set before the asynchronous check, so repeated taps
        // cannot start a second request while one is running.
        activity.mGetPinBtn.setEnabled(false);
        activity.pinRequesting = true;
        // The string has already passed isValidPhone, so it is expected to parse. For example,
        // "86" becomes 86.
        int code = Integer.parseInt(countryCode);
        AccountManager manager = AccountManager.getInstance();
        // For example, a prefix of "86" and the number "123456" give "+86123456".
        String fullNum = "+" + countryCode + phoneNum;
        // Keeps the national number and numeric code for use after the existence check returns.
        RegisterGetPinCallBack checkCallback = new RegisterGetPinCallBack(activity, phoneNum, code);
        // The existence check runs asynchronously. PhoneNumExistCallback passes its result to
        // checkCallback through the AccountManager.
        RetrofitClient.getInstance().create(AccountApi.class).phoneNumExist(fullNum)
                .enqueue(new PhoneNumExistCallback(manager, checkCallback));
    }

    static void register(RegisterActivity activity) {
        String password = activity.mPasswordEdit.getText().toString();
        // A password mismatch shows a toast and returns before any file, progress or network work
        // starts.
        if (!password.equals(activity.mPasswordConfirmEdit.getText().toString())) {
            activity.showToast(activity.getString(R.string.pwd_not_match));
            return;
        }
        String nickName = activity.mNickNameEdit.getText().toString();
        String account = activity.mAccountEdit.getText().toString();
        String pin = activity.mPinEdit.getText().toString();
        activity.logDebug("注册 昵称=" + nickName + ",号码=" + account);
        // With no avatar chosen, this path ends in "null" and is not used; uploadPath stays null.
        String avatarPath = StoragePaths.getAvatarDir() + File.separator + activity.avatarFileName;
        String uploadPath;
        // The chosen avatar is compressed into the compress directory under the same file name,
        // and that copy is what gets uploaded.
        if (activity.avatarFileName != null) {
            uploadPath = StoragePaths.getAvatarCompressDir() + File.separator + activity.avatarFileName;
            FileCopyUtil.compressImage(avatarPath, uploadPath);
        } else {
            uploadPath = null;
        }
        if (activity.registerType == 1) {
            // Phone accounts are sent with their prefix, so "+86" and "123456" become "+86123456".
            // Email accounts are sent as typed.
            account = activity.mAccountPrefixTxt.getText().toString() + account;
            activity.mAccountPrefixTxt.getText().toString().equals("+86");
            Constants.markInitialized();
            Constants.initUrls();
        }
        // The progress indicator is shown before the request is sent. Closing it is left to the
        // result callback.
        activity.showProgress(activity.getString(R.string.registering), true);
        AccountManager manager = AccountManager.getInstance();
        int type = activity.registerType;
        RegisterResultCallBack resultCallback = new RegisterResultCallBack(activity);
        String avatarBase64 = null;
        // StringUtils.isEmpty is true for null, so with no avatar the avatarBase64 value stays
        // null.
        if (!org.apache.commons.lang.StringUtils.isEmpty(uploadPath)) {
            try {
                byte[] bytes = FileUtils.readFileToByteArray(new File(uploadPath));
                if (bytes != null) {
                    // Base64.DEFAULT inserts line breaks into the encoded output.
                    avatarBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                }
            } catch (IOException e) {
                // A read failure is only printed. Registration then continues without an avatar.
                e.printStackTrace();
            }
        }
        // Only the encoded password goes into RegisterData and to the callback.
        String encryptedPassword = PasswordEncoder.encode(password);
        RegisterData registerData = new RegisterData(nickName, type, account, encryptedPassword, avatarBase64, pin);
        Logger.log("AccountManager", "register " + registerData);
        AccountApi api = RetrofitClient.getInstance().create(AccountApi.class);
        // The stored mode is used as an index into Language.values(), so it must be a valid index.
        int langMode = AppSettings.getLanguageMode();
        Call<BaseResult<Integer>> call = api.register(AccountManager.getLanguageCode(Language.values()[langMode]),
                registerData);
        RegisterCallback callback;
        // The callback gets the account details and uploadPath, so it can act on the server's
        // result with the same inputs.
        callback = new RegisterCallback(manager, resultCallback, nickName, type, account, encryptedPassword,
                registerData, uploadPath);
        call.enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Cancelled or failed results are ignored entirely, and super is not called for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://相机
                    // Given the same avatar file as both arguments.
                    ActivityLauncher.requestStoragePermission(this,
                            new File(StoragePaths.getAvatarDir(), avatarFileName),
                            new File(StoragePaths.getAvatarDir(), avatarFileName));
                    break;
                case 2://图库
                    // A gallery result without data is skipped. Otherwise the picked image is
                    // cropped with request code 3 and size 480, and the output is written to the
                    // avatar file.
                    if (data != null) {
                        ActivityLauncher.startCropImage(this,
                                3,
                                480,
                                data.getData(),
                                Uri.fromFile(new File(StoragePaths.getAvatarDir(), avatarFileName)));
                    }
                    break;
                case 3:
                    // Handles the crop result (request 3) by decoding the cropped file into the
                    // avatar view. If decoding fails, decodeFile returns null and the image is
                    // cleared.
                    Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getAvatarDir() + File.separator + avatarFileName);
                    mAvatar.setImageBitmap(bitmap);
                    break;
                case 4:
                    CountryData countryData = (CountryData) data.getSerializableExtra("key_data");
                    if (countryData != null) {
                        // Handles the country picker result. Updating the prefix changes the
                        // country code that checkPhoneNumAndGetPin reads from it.
                        mAccountPrefixTxt.setText(countryData.countryCode);
                        mCountryTxt.setText(countryData.countryName);
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.avatar)
    public void onAvatarClick(View view) {
        // Camera is item 0 and album is item 1, and RegisterPhotoPickListener receives the user's
        // choice.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.camera));
        list.add(getString(R.string.album));
        ListDialogFragment.newInstance(list,
                new RegisterPhotoPickListener(this)).show(getSupportFragmentManager(), "ListDialogFragment");

    }

    @OnClick(R.id.countryLayoutId)
    public void onCountryClick(View countryLayout) {
        ActivityLauncher.startCountryCodePicker(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the avatar file name so that results arriving after the activity is recreated
        // still point at the same file.
        outState.putString("avatarFileName", avatarFileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any result can be delivered, because onActivityResult builds its
            // paths from this name.
            avatarFileName = savedInstanceState.getString("avatarFileName");
        }
        setContentView(R.layout.register_activity);
        TextView tv = (TextView) findViewById(R.id.disclaimerTxt);
        int langMode = AppSettings.getLanguageMode();
        Language lang = Language.values()[langMode];
        String rawString = "";
        // DEFAULT and THAILAND leave rawString empty, so the disclaimer shows no text. CHINESE
        // gets the Chinese text, and every other language gets the English text.
        if (lang != Language.DEFAULT) {
            if (lang == Language.CHINESE)
                rawString = "<font color=\"#AAAAAA\">点击上面的\"注册\"按钮,即表示你同意</font><u><font color=\"#576B95\">《云帆通软件许可及服务协议》</font></u>";
            else if (lang != Language.THAILAND)
                rawString = "<font color=\"#AAAAAA\">Continuing means you've read and agreed to our</font>"
                            + "<u><font color=\"#576B95\">Terms of Service</font></u>";
        }
        tv.setText(Html.fromHtml(rawString));

        registerType = getIntent().getIntExtra("key_register", 0);
        switch (registerType) {
            case 1://注册手机号
                setActionBarTitle(getString(R.string.phone_num));
                // Phone mode watches five fields, including the pin. Email mode watches only four.
                mNickNameEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mAccountEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mPasswordEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mPasswordConfirmEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mPinEdit.addTextChangedListener(new RegisterTextWatcher(this));
                // The countdown handler exists only in phone mode.
                timerHandler = new RegisterPinCountdownHandler(this);
                break;
            case 2://注册邮箱
                setActionBarTitle(getString(R.string.email));
                mNickNameEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mAccountEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mPasswordEdit.addTextChangedListener(new RegisterTextWatcher(this));
                mPasswordConfirmEdit.addTextChangedListener(new RegisterTextWatcher(this));
                // Email mode hides the country and pin rows and shows the email label where the
                // dialing prefix would be.
                mCountryLayout.setVisibility(View.GONE);
                mPinLayout.setVisibility(View.GONE);
                mAccountEdit.setHint(getString(R.string.email_hint));
                mAccountPrefixTxt.setText(getString(R.string.email));
                break;
        }
    }

    @OnClick(R.id.getPinBtn)
    public void onGetPinClick(View view) {
        // The pin request goes through DialogUtil.confirmGprsData, with a
        // RegisterConfirmClickListener built on this activity.
        DialogUtil.confirmGprsData(this, new RegisterConfirmClickListener(this));
    }

    @OnClick(R.id.passwordConfirmHideImg)
    public void onPasswordConfirmHideClick(View broEyeView) {
        // Exactly one icon of the pair is visible at a time. Hiding this one and showing the other
        // marks the field as shown in plain text.
        mPasswordConfirmHideImg.setVisibility(View.GONE);
        mPasswordConfirmShowImg.setVisibility(View.VISIBLE);
        mPasswordConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so it is put back at the end.
        EditTextUtil.moveCursorToEnd(mPasswordConfirmEdit);
    }

    @OnClick(R.id.passwordConfirmShowImg)
    public void onPasswordConfirmShowClick(View showEyeView) {
        mPasswordConfirmShowImg.setVisibility(View.GONE);
        mPasswordConfirmHideImg.setVisibility(View.VISIBLE);
        // Switches the field back to masked text and makes the hide icon visible again.
        mPasswordConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditTextUtil.moveCursorToEnd(mPasswordConfirmEdit);
    }

    @OnClick(R.id.passwordHideImg)
    public void onPasswordHideClick(View broEyeView) {
        mPasswordHideImg.setVisibility(View.GONE);
        mPasswordShowImg.setVisibility(View.VISIBLE);
        // Same toggle as the confirm field, applied to the main password field.
        mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        EditTextUtil.moveCursorToEnd(mPasswordEdit);
    }

    @OnClick(R.id.passwordShowImg)
    public void onPasswordShowClick(View showEyeView) {
        mPasswordShowImg.setVisibility(View.GONE);
        mPasswordHideImg.setVisibility(View.VISIBLE);
        mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditTextUtil.moveCursorToEnd(mPasswordEdit);
    }

    @OnClick(R.id.registerBtn)
    public void onRegisterClick(View view) {
        // Registration goes through the same DialogUtil.confirmGprsData step, this time with a
        // RegisterCancelClickListener.
        DialogUtil.confirmGprsData(this, new RegisterCancelClickListener(this));
    }
}
