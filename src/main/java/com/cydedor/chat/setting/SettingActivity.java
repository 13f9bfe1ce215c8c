/*
 * Shows and edits settings: local notification flags and image size through AppSettings, and the
 * account's receive-image and receive-audio flags through AccountManager. onCreate fills each
 * switch from stored state before attaching its listener, so loading values does not trigger
 * saving; later changes, whether from a direct tap or a row click that toggles the switch, go
 * through those listeners. The three notification sub-rows are enabled or greyed together with the
 * main switch. The package-visible static helpers take the activity as a parameter. onResume
 * refreshes the language label, and onActivityResult continues an app install once permission is
 * granted.
 */
package com.cydedor.chat.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.event.ClearEvent;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.ChatStorageActivity;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.setting.cachesize.CacheSizeOptions;
import com.cydedor.chat.setting.cachesize.SizeOption;
import com.cydedor.chat.setting.feedback.FeedBackActivity;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.ImageCompressor;
import com.cydedor.update.AppUpdateManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SettingActivity extends ActionBarActivity {
	@Bind(R.id.languageId) TextView mLanguageTxt;
	@Bind(R.id.versionTxtId)
	TextView mVersionTxtId;
	@Bind(R.id.switch_notification) CompoundButton mNotificationSwitch;
	// notification center switch
	@Bind(R.id.notifyCenterLayoutId) View mNotificationCenterLayout;
	@Bind(R.id.switch_notification_center) CompoundButton mNotificationCenter;
	@Bind(R.id.notifyCenterTxtId) TextView mNotifyCenterTxt;
	
	// notification sound switch
	@Bind(R.id.soundLayoutId) View mNotificationSoundLayout;
	@Bind(R.id.switch_sound) CompoundButton mNotificationSound;
	@Bind(R.id.notifySountTxtId) TextView mNotifySountTxt;
	
	@Bind(R.id.vibrateLayoutId) View mNotificationVibrateLayout;
	@Bind(R.id.switch_vibrate) CompoundButton mNotificationVibrate;
	@Bind(R.id.notifyVibrateTxtId) TextView mNotifyVibrateTxt;
	@Bind(R.id.switch_recv_img) CompoundButton mRecvImg;
	@Bind(R.id.switch_recv_audio) CompoundButton mRecvAudio;
    @Bind(R.id.imgQualityTxt)TextView mImgQualityTxt;

	/**
	 * Kept in fields so the exact instance attached in onCreate can be passed again, for example
	 * to setCheckedSilently, which reattaches whatever listener it is given.
	 */
	CompoundButton.OnCheckedChangeListener recvImgListener =
            new RecvImgCheckChangeListener(this);

	CompoundButton.OnCheckedChangeListener recvAudioListener =
			new AudioCheckChangeListener(this);

    /**
     * Takes the first option whose size equals the stored size exactly; if no size was ever marked
     * set, or no option matches, the label keeps its current text.
     */
    private void updateImgQualityText(){
        if(!AppSettings.isImageQualitySet()){
            return;
        }
        long size = AppSettings.getImgQualitySize();
        SizeOption sizeOption = null;
        for(SizeOption s : CacheSizeOptions.getInstance().options){
            if (s.size == size){
                sizeOption = s;
                break;
            }
        }
        if (sizeOption != null)
            mImgQualityTxt.setText(sizeOption.label);
    }

    // Changes the checked state without notifying the listener.
    static void setCheckedSilently(CompoundButton button, boolean checked,
                                   CompoundButton.OnCheckedChangeListener listener) {
        // The listener must be cleared before setChecked, because CompoundButton notifies it on a
        // state change; the listener passed in is attached afterward, so passing a different one
        // or null replaces the button's previous listener.
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    static void saveUserInfo(UserInfoData data) {
        AccountManager.getInstance().saveUserInfo(data);
        // obtainMessage(10).sendToTarget() only queues the message, so MessageManager's handler
        // processes it later on its own looper, after this method has returned.
        MessageManager.getInstance().handler.obtainMessage(10).sendToTarget();
    }

    static void applyImgQuality(SettingActivity activity, SizeOption option) {
        if (option != null) {
            AppSettings.setImgQualitySize(option.size);
            // The stored size is read back and divided by 1024 into an int limit, truncating:
            // 204800 gives 200, and 1000 gives 0.
            ImageCompressor.maxSizeKb = (int) (AppSettings.getImgQualitySize() / 1024L);
            // Marking must come before updateImgQualityText, which returns early while nothing is
            // marked set; otherwise the first choice would not show in the label.
            AppSettings.markImageQualitySet();
            activity.updateImgQualityText();
        }
    }

    static void updateRecvImg(SettingActivity activity, boolean receive) {
        // Shows progress first; the request then sends the new image flag with the user's current
        // audio flag unchanged, and the callback receives the user info and requested value.
        activity.showProgress(activity.getString(R.string.saving), true);
        UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
        // currentUserInfo must be non-null here; its id selects the account to update.
        int userId = userInfo.id;
        AccountManager.getInstance().updateConfigureInfo(userId, receive, userInfo.receiveVoice,
                new RecvImgResponseCallBack(activity, userInfo, receive));
    }

    static void updateRecvAudio(SettingActivity activity, boolean receive) {
        activity.showProgress(activity.getString(R.string.saving), true);
        UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
        int userId = userInfo.id;
        // Mirror of updateRecvImg: the current image flag is resent unchanged and only the audio
        // flag takes the new value.
        AccountManager.getInstance().updateConfigureInfo(userId, userInfo.receivePic, receive,
                new AudioResponseCallBack(activity, userInfo, receive));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_activity);

        setActionBarTitle(getString(R.string.set_title));

        // Starts empty so that if getPackageInfo throws, the swallowed exception leaves the
        // version text blank.
        String versionName = "";
        try{
			versionName = getPackageManager().getPackageInfo("com.cydedor.chat", 8192)
					.versionName;
		}catch (Exception e){
		}
		mVersionTxtId.setText(versionName);

        // init notification switch
        mNotificationSwitch.setChecked(AppSettings.isNotificationEnabled());
        mNotificationCenter.setChecked(AppSettings.isNotificationCenterEnabled());

        mNotificationSound.setChecked(AppSettings.isNotificationSound());
        mNotificationVibrate.setChecked(AppSettings.isNotificationVibrate());

        // Listeners are attached only after the setChecked calls above, so loading stored values
        // does not run them; each of the four classes receives this activity.
        mNotificationSwitch.setOnCheckedChangeListener(new FirstSwitchCheckChangeListener(this));
        mNotificationSound.setOnCheckedChangeListener(new SecondSwitchCheckChangeListener(this));
        mNotificationVibrate.setOnCheckedChangeListener(new ThirdSwitchCheckChangeListener(this));
        mNotificationCenter.setOnCheckedChangeListener(new FourthSwitchCheckChangeListener(this));

        // Make the following settings enabled/disabled together
        setNotificationControlsEnabled(AppSettings.isNotificationEnabled());

        // The receive flags come from the account's current user info, which must be non-null, not
        // from AppSettings.
        UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
        mRecvImg.setChecked(userInfo.receivePic);
		mRecvAudio.setChecked(userInfo.receiveVoice);

        // Same order as above: state first, then listeners, so only later changes reach
        // recvImgListener and recvAudioListener.
        mRecvImg.setOnCheckedChangeListener(recvImgListener);
		mRecvAudio.setOnCheckedChangeListener(recvAudioListener);

       updateImgQualityText();
    }
    
	// Enables or greys out the notification sub-settings.
	void setNotificationControlsEnabled(boolean enabled){
		int colorId = !enabled ? R.color.dividerColor : R.color.textColor;
		int color = getResources().getColor(colorId);

		// A disabled row layout no longer fires its click handler, and a disabled switch ignores
		// direct taps, so neither path can change a sub-setting while notifications are off.
		mNotificationCenterLayout.setEnabled(enabled);
        mNotificationCenter.setEnabled(enabled);
        mNotifyCenterTxt.setTextColor(color);
        
		mNotificationSoundLayout.setEnabled(enabled);
		mNotificationSound.setEnabled(enabled);
		mNotifySountTxt.setTextColor(color);
		
		mNotificationVibrateLayout.setEnabled(enabled);
		mNotificationVibrate.setEnabled(enabled);
		mNotifyVibrateTxt.setTextColor(color);
	}

    @Override
    public void onResume(){
        super.onResume();
        // Read on each resume, so coming back from the language screen shows the new choice; the
        // stored mode must be a valid index into Language.values(), or the array access throws.
        int mode = AppSettings.getLanguageMode();
        String language = "";
        switch (Language.values()[mode]) {
            case ENGLISH:
                language = getString(R.string.english_languag);
                break;
            case CHINESE:
                language = getString(R.string.chinese_languag);
                break;
            case THAILAND:
                language = getString(R.string.thailand_language);
                break;
	        case TRADITIONAL_CHINESE:
		        language = getString(R.string.traditional_chinese_lanugage);
		        break;
			case SPANISH:
				language = getString(R.string.spanish_language);
				break;
			case KHMER:
				language = getString(R.string.khmer_language);
				break;
			case BURMESE:
				language = getString(R.string.burmese_language);
				break;
			// Any Language constant not listed above shows the system-language label.
			default:
                language = getString(R.string.system_language);
                break;
        }
        mLanguageTxt.setText(language);
    }

    @OnClick(R.id.multiLanguageId)
    public void onClickMultiLanguage(){
        Intent intent = new Intent();
        intent.setClass(this, MultiLanguageActivity.class);
        startActivity(intent);
    }
    
    @OnClick(R.id.myAccountLayoutId)
    public void onClickMyAccount() {
    	Intent intent = new Intent(this, MyAccountActivity.class);
    	startActivity(intent);
    }
    
    @OnClick(R.id.versionLayoutId)
    public void onClickVersion(){
        DialogUtil.confirmGprsData(this, new UpdateCheckClickListener(this));
    }

    @OnClick(R.id.btn_logout)
    public void onLogOut(){
        // Messaging and ChatService are stopped first; then ClearEvent is posted to EventBus
        // subscribers, the account is logged out, ActivityLauncher.logout runs, and finish removes
        // this screen from the back stack.
        MessageManager.getInstance().stop();
        Intent msg = new Intent(this, ChatService.class);
        stopService(msg);

        EventBus.getDefault().post(new ClearEvent());
        AccountManager.getInstance().logout();
        ActivityLauncher.logout((Context) this);
        this.finish();
    }

    @OnClick(R.id.hichatStorageLayoutId)
    public void onClickClearHiChatStorage(View view){
        Intent intent = new Intent(this, ChatStorageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.feedBackLayoutId)
    public void onClickFeedBack(View view){
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.notifyLayoutId)
    public void onClickNotifyLayout(View view){
        // toggle notifies the listener set on mNotificationSwitch in onCreate; the sub-rows then
        // follow the switch's new checked state.
        mNotificationSwitch.toggle();
        setNotificationControlsEnabled(mNotificationSwitch.isChecked());
    }

	@OnClick(R.id.audioLayoutId)
	public void onClickAudioLayout(View view){
		// Row clicks only toggle the switch, so the change reaches recvAudioListener exactly as a
		// direct tap would.
		mRecvAudio.toggle();
	}

    @OnClick(R.id.notifyCenterLayoutId)
    public void onClickNotifyCenterLayout(View view){
        mNotificationCenter.toggle();
    }

    @OnClick(R.id.soundLayoutId)
    public void onClickSoundLayout(View view){
        mNotificationSound.toggle();
    }

    @OnClick(R.id.vibrateLayoutId)
    public void onClickVibrateLayout(View view){
        mNotificationVibrate.toggle();
    }

    @OnClick(R.id.imageLayoutId)
    public void onClickImageLayout(View view){
        mRecvImg.toggle();
    }

    @OnClick(R.id.setImgQualityLayoutId)
    public void onSetImgQualityLayoutClick(View view){
        List<String> sizes = CacheSizeOptions.getInstance().getLabels();
        // The dialog lists the CacheSizeOptions labels, and its item listener receives this
        // activity.
        ListDialogFragment.newInstance(getString(R.string.set_image_quality), sizes, new LanguageItemClickListener(this)).show
                (getSupportFragmentManager(),"SetImageQualityListDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress is hidden for every returning result, whatever the request code.
        hideProgress();
        AppUpdateManager updateManager = AppUpdateManager.getInstance();
        Log.d("AppUpdateManager", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode
             + ",mCheckInstallPermissionSetting=" + updateManager.installPermissionRequested + ",mApkPath="
             + updateManager.apkPath);
        // Installing requires RESULT_OK, request code 1 and the update manager's
        // installPermissionRequested flag; any other result only hides progress and logs.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 用户成功授予安装权限，开始安装
            if (updateManager.installPermissionRequested) {
                updateManager.installApk();
            }
        }
    }

}
