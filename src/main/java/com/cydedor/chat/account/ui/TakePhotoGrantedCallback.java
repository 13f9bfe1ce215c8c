/*
 * After the permission is granted, sets a timestamp-named .jpg avatar file name on the
 * registration activity, reached through the owning RegisterPhotoPickListener, logs it, and passes
 * that name to ActivityLauncher.requestCameraPermission.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class TakePhotoGrantedCallback implements OnGrantedCallback {
    private final RegisterPhotoPickListener owner;

    TakePhotoGrantedCallback(RegisterPhotoPickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        owner.activity.avatarFileName = RegisterActivity.createTimestamp() + ".jpg";
        owner.activity.logDebug("拍照 " + owner.activity.avatarFileName);
        ActivityLauncher.requestCameraPermission(owner.activity, owner.activity.avatarFileName);
    }
}
