/*
 * After the permission is granted, gives the registration activity, reached through the owning
 * RegisterPhotoPickListener, a new timestamp-named .jpg avatar file name, logs that name and then
 * opens the image picker.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class PickPhotoGrantedCallback implements OnGrantedCallback {
    private final RegisterPhotoPickListener owner;

    PickPhotoGrantedCallback(RegisterPhotoPickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        owner.activity.avatarFileName = RegisterActivity.createTimestamp() + ".jpg";
        owner.activity.logDebug("相册 " + owner.activity.avatarFileName);
        ActivityLauncher.pickImage(owner.activity);
    }
}
