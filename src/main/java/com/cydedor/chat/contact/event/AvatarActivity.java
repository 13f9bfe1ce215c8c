/*
 * Shows an avatar. If the intent holds a FriendData it shows that friend's avatar with no actions;
 * otherwise it shows the current user's avatar and adds a menu action to replace it. Replacing
 * runs from the menu through a permission callback, which sets photoFileName, to the camera or
 * album. Results come back to onActivityResult as request codes 1 (camera), 2 (album pick) and 3
 * (crop). After a crop, the image is compressed, Base64-encoded and sent through
 * AccountManager.updateUserInfo, and AvatarUploadCallback handles the reply. photoFileName must
 * survive activity recreation, because all three results locate files by it.
 */
package com.cydedor.chat.contact.event;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.FileCopyUtil;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.widget.AvatarImageView;

import java.io.File;
import java.io.IOException;

public class AvatarActivity extends ActionBarActivity {

    @Bind(R.id.avatarImg)
    AvatarImageView mAvatarImg;

    String                 photoFileName = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so photoFileName keeps its value and no upload
        // starts.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    File captureFile = new File(StoragePaths.getAvatarDir(), photoFileName);
                    // The camera result passes the same avatar-directory path, built from
                    // photoFileName, as both file arguments.
                    ActivityLauncher.requestStoragePermission(this, captureFile,
                            new File(StoragePaths.getAvatarDir(), photoFileName));
                    break;

                case 2:
                    // data.getData() holds the picked image's Uri. The crop is started with
                    // request code 3 and the value 480, and writes to the avatar directory under
                    // photoFileName, where case 3 reads it.
                    if (data != null) {
                        Uri outputUri = Uri.fromFile(new File(StoragePaths.getAvatarDir(), photoFileName));
                        // Crop
                        ActivityLauncher.startCropImage(this, 3, 480, data.getData(), outputUri);
                    }
                    break;

                case 3:
                    // The crop output is compressed into the compress dir. That copy's path is what gets
                    // encoded, uploaded and stored.
                    String imgPath = StoragePaths.getAvatarDir() + File.separator + photoFileName;
                    String imgCompressPath = StoragePaths.getAvatarCompressDir() + File.separator + photoFileName;

                    FileCopyUtil.compressImage(imgPath, imgCompressPath);

                    // currentUserInfo is dereferenced with no null check, so a signed-in user is a
                    // precondition here.
                    UserInfoData currentInfo = AccountManager.getInstance().currentUserInfo;

                    final String localPath = imgCompressPath;
                    // Nothing to upload if the avatar is already this file
                    if (currentInfo.avatar != null && currentInfo.avatar.equals(localPath)) {
                        return;
                    }

                    // imgBase64 stays null if the path is empty or the read throws IOException,
                    // and the null check below then ends the case without uploading.
                    String imgBase64 = null;
                    if (!org.apache.commons.lang.StringUtils.isEmpty(localPath)) {
                        try {
                            byte[] imgBytes = org.apache.commons.io.FileUtils.readFileToByteArray(new File(localPath));
                            if (imgBytes != null) {
                                // Base64.DEFAULT on Android wraps its output with line breaks.
                                imgBase64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();       // 处理异常
                        }
                    }
                    if (imgBase64 == null) {
                        break;
                    }

                    // The request carries only the user id and the encoded image; every other
                    // field keeps its UserInfoData default.
                    UserInfoData requestData = new UserInfoData();
                    requestData.id = currentInfo.id;
                    requestData.avatar = imgBase64;

                    // The callback receives the local compressed path, not the Base64 text, so on
                    // success that path is what becomes the stored avatar.
                    AccountManager.getInstance().updateUserInfo(requestData, new AvatarUploadCallback(this, requestData, localPath, currentInfo));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity still knows the file name when the camera, picker or
        // crop result arrives. onCreate restores it before onActivityResult runs.
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        setContentView(R.layout.avatar_activity);

        setActionBarTitle(getString(R.string.avatar));

        // The extra key_data selects the mode. If it is absent, the screen edits the user's own
        // avatar.
        FriendData data = (FriendData) getIntent().getSerializableExtra("key_data");
        if (data == null) {
            UserInfoData userInfo = AccountManager.getInstance().currentUserInfo;
            AvatarLoader.loadUserAvatar(this, userInfo, mAvatarImg);
            // 设置Action按钮
            Action action = actionBar.addImageAction(R.drawable.icon_more);
            action.listener = new AvatarActionListener(this);
        } else {
            AvatarLoader.loadFriendAvatar(this, data, mAvatarImg, true);
        }
    }
}
