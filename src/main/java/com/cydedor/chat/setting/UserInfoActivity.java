/*
 * Shows the signed-in user's profile from AccountManager's cached currentUserInfo and lets each
 * field be edited. Nickname and signature edits come back through onActivityResult under request
 * codes 4 and 5, the avatar under 1, 2 and 3, and each result is put behind a confirmation dialog
 * from DialogUtil.confirmGprsData. The static update methods compare a new value with the cache
 * and, only when it differs, send a record holding just the user id and that field. photoFileName
 * links the avatar steps and survives recreation through the saved-instance bundle.
 */
package com.cydedor.chat.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.Gender;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.setting.region.RegionFinishEvent;
import com.cydedor.chat.setting.region.RegionSelection;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.DialogUtil;
import com.cydedor.chat.utils.FileCopyUtil;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.widget.AvatarImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends ActionBarActivity {

    /**
     * Name of the avatar file shared by request codes 1, 2 and 3; saved in the instance bundle so
     * a recreated activity still finds the file written by the camera or cropper.
     */
    String photoFileName = null;
    /**
     * Set once in onCreate to a RegionHandler built with this activity.
     */
    Handler handler;


    /**
     * The six view fields are filled by the generated binder and nulled on unbind, so they are
     * usable only between those two calls.
     */
    @Bind(R.id.avatarImg)
    AvatarImageView mAvatarImg;

    @Bind(R.id.nickNameTxt)
    TextView mNickNameTxt;

    @Bind(R.id.hiChatTxt)
    TextView mHiChatTxt;

    @Bind(R.id.sexTxt)
    TextView mSexTxt;

    @Bind(R.id.regionTxt)
    TextView mRegionTxt;

    @Bind(R.id.signTxt)
    TextView mSignTxt;


    @OnClick(R.id.avatar)
    public void onAvatarClick(View view){
        // Camera is listed first and album second; the choice is handled by
        // PhotoSourceClickListener.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.camera));
        items.add(getString(R.string.album));

        ListDialogFragment fragment = ListDialogFragment.newInstance(items, new PhotoSourceClickListener(this));
        fragment.show(getSupportFragmentManager(),"ListDialogFragment");
    }


    @OnClick(R.id.nickName)
    public void onNickNameClick(View view){

        // Request code 4 sends the edited text back to case 4 of onActivityResult; the current
        // nickname is passed as the starting text.
        ActivityLauncher.startInputText(this,4,getString(R.string.edit_name),mNickNameTxt.getText().toString());
    }

    @OnClick(R.id.qrcode)
    public void onQrcodeClick(View view){
        UserInfoData currentUserInfo=AccountManager.getInstance().currentUserInfo;
        // The QR content is webApiUrl followed by "0/" and the user id; id 42 gives webApiUrl plus
        // "0/42".
        String url= Constants.webApiUrl+"0"+"/"+currentUserInfo.id;
        ActivityLauncher.startShowQr(this,getString(R.string.my_qr_code),url);
    }

    @OnClick(R.id.sex)
    public void onSexClick(View view){
        // Lists the texts for gender codes 0 and 1 in that order, under the gender title.
        List<String> items = new ArrayList<>();
        items.add(Gender.getGenderText(0));
        items.add(Gender.getGenderText(1));
        ListDialogFragment fragment = ListDialogFragment.newInstance(getString(R.string.gender), items, new ConfirmItemClickListener(this));
        fragment.show(getSupportFragmentManager(),"SexListDialogFragment");
    }

    @OnClick(R.id.region)
    public void onRegionClick(View view){
        // The shared RegionSelection ids are reset to 0 after the launch call, which still happens
        // before the new screen starts because startActivity only queues it; updateRegion later
        // compares these ids with the cached ones.
        ActivityLauncher.startRegion(this,"region.json");
        RegionSelection.provinceId = 0;
        RegionSelection.countryId = 0;
        RegionSelection.cityId = 0;
    }

    @OnClick(R.id.sign)
    public void onSignClick(View view){
        // Request code 5 sends the edited signature back to case 5 of onActivityResult.
        ActivityLauncher.startInputText(this,5,getString(R.string.what_up),mSignTxt.getText().toString());
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every field is refreshed from the cache on each resume, so changes saved elsewhere
        // appear on return; mRegionTxt is not set here.
        UserInfoData data = AccountManager.getInstance().currentUserInfo;

        mNickNameTxt.setText(data.nickName);

        mHiChatTxt.setText(data.userName);


        mSexTxt.setText(Gender.getGenderText(data.sex));
        mSignTxt.setText(data.signature);

        AvatarLoader.loadUserAvatar(this,data,mAvatarImg);
        // Starts a new background thread on every resume.
        loadUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only photoFileName needs saving; the other fields are rebuilt in onCreate and onResume.
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first because a camera, album or crop result can be delivered right after
        // recreation and needs the same file name.
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        setContentView(R.layout.user_info_activity);
        setActionBarTitle(getString(R.string.user_info));

        // Tapping the image itself goes to OpenChatClickListener, while the surrounding avatar row
        // opens the photo-source dialog.
        mAvatarImg.setAvatarClickListener(new OpenChatClickListener(this));

        handler = new RegionHandler(this);
    }

    final void loadUserInfo() {
        // Each call runs RegionLoadRunnable on its own plain thread.
        new Thread(new RegionLoadRunnable(this)).start();
    }

    /**
     * Formats the current time down to the second, so 14:05:09 ends the string in "140509"; two
     * calls in the same second return the same value. SimpleDateFormat uses the default time zone.
     */
    static String getTimeStamp() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    static void updateSex(UserInfoActivity activity, int sex) {
        UserInfoData current = AccountManager.getInstance().currentUserInfo;
        // An unchanged choice sends nothing; the callback receives the request data, the old
        // record and the new value.
        if (current.sex != sex) {
            UserInfoData data = new UserInfoData();
            data.id = current.id;
            data.sex = sex;
            AccountManager.getInstance().updateUserInfo(data, new SexUpdateCallback(activity, data, current, sex));
        }
    }

    /**
     * Sends a request only if at least one of the three region ids differs from the cached ones.
     * All three are sent together; the three picked levels are country, province and city.
     */
    static void updateRegion(UserInfoActivity activity) {
        UserInfoData current = AccountManager.getInstance().currentUserInfo;
        if (current.countryId != RegionSelection.countryId || current.provinceId != RegionSelection.provinceId
                || current.cityId != RegionSelection.cityId) {
            UserInfoData data = new UserInfoData();
            data.id = current.id;
            data.countryId = RegionSelection.countryId;
            data.provinceId = RegionSelection.provinceId;
            data.cityId = RegionSelection.cityId;
            AccountManager.getInstance().updateUserInfo(data, new RegionUpdateCallback(activity, data, current));
        }
    }

    static void updateNickName(UserInfoActivity activity, String nickName) {
        UserInfoData current = AccountManager.getInstance().currentUserInfo;
        // The cached nickname must be non-null for equals; a different name sends a record with
        // only the id and nickName.
        if (!current.nickName.equals(nickName)) {
            UserInfoData data = new UserInfoData();
            data.id = current.id;
            data.nickName = nickName;
            AccountManager.getInstance().updateUserInfo(data, new NickNameUpdateCallback(activity, data, current, nickName));
        }
    }

    static void updateSignature(UserInfoActivity activity, String signature) {
        UserInfoData current = AccountManager.getInstance().currentUserInfo;
        // The cached signature must be non-null for equals; a different text sends a record with
        // only the id and signature.
        if (!current.signature.equals(signature)) {
            UserInfoData data = new UserInfoData();
            data.id = current.id;
            data.signature = signature;
            AccountManager.getInstance().updateUserInfo(data, new SignUpdateCallback(activity, data, current, signature));
        }
    }

    // Sends the image at the given path as a Base64-encoded avatar
    static void updateAvatar(UserInfoActivity activity, String path) {
        UserInfoData current = AccountManager.getInstance().currentUserInfo;
        String avatar = current.avatar;
        // A path equal to the cached avatar sends nothing; an empty path or a read failure still
        // sends the request with a null avatar, since encoded stays null.
        if (avatar == null || !avatar.equals(path)) {
            String encoded = null;
            if (!org.apache.commons.lang.StringUtils.isEmpty(path)) {
                try {
                    // The whole file is read into memory; Base64.DEFAULT inserts line breaks into
                    // the encoded text.
                    byte[] bytes = org.apache.commons.io.FileUtils.readFileToByteArray(new File(path));
                    if (bytes != null) {
                        encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            UserInfoData data = new UserInfoData();
            data.id = current.id;
            data.avatar = encoded;
            AccountManager.getInstance().updateUserInfo(data, new AvatarUpdateCallback(activity, data, path, current));
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving photoFileName and the cache as they
        // were.
        if (resultCode == RESULT_OK) {
            Uri uri;
            File file;
            switch (requestCode) {
                case 1:

                    // The camera file under photoFileName is passed both as source and destination
                    // to requestStoragePermission.
                    file = new File(StoragePaths.getAvatarDir(), photoFileName);
                    ActivityLauncher.requestStoragePermission(this, file, new File(StoragePaths.getAvatarDir(), photoFileName));

                    break;
                case 2:
                    // A picked image URI is cropped into the avatar directory under photoFileName,
                    // and the crop result returns as request 3.
                    if (data != null) {
                        uri = data.getData();
                        ActivityLauncher.startCropImage(this,3,480,uri,Uri.fromFile(new File(StoragePaths.getAvatarDir(), photoFileName)));

                    }
                    break;
                case 3:
                    // The cropped file is compressed into the compress directory under the same
                    // name, and that compressed path is what the confirm listener receives.
                    String filePath = StoragePaths.getAvatarDir() + File.separator + photoFileName;
                    String compressFilePath = StoragePaths.getAvatarCompressDir() + File.separator + photoFileName;


                    FileCopyUtil.compressImage(filePath,compressFilePath);

                    DialogUtil.confirmGprsData(this, new DeleteConfirmClickListener(this,compressFilePath));


                    break;
                case 4:
                    // Requests 4 and 5 expect a non-null result intent carrying the edited text
                    // under "key_data", and each is confirmed through a dialog before its listener
                    // acts.
                    String inputText = data.getStringExtra("key_data");
                    DialogUtil.confirmGprsData(this, new ModifyConfirmClickListener(this,inputText));

                    break;
                case 5:
                    String signature = data.getStringExtra("key_data");
                    DialogUtil.confirmGprsData(this, new ClearConfirmClickListener(this,signature));

                    break;
            }
        }
    }

    /**
     * Reacts to a RegionFinishEvent by showing the confirmation dialog with
     * ExitDialogClickListener.
     */
    public void onEventMainThread(RegionFinishEvent event){
        DialogUtil.confirmGprsData(this, new ExitDialogClickListener(this));
    }
}
