/*
 * Runs after camera permission is granted. It sets the activity's photo path to "tmp.png", logs
 * it, hides the more panel, and then passes the activity and that same path to ActivityLauncher.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class ChatCameraPermissionCallback implements OnGrantedCallback {
    final ChatActivity activity;

    ChatCameraPermissionCallback(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onGranted() {
        this.activity.cameraPhotoPath = "tmp.png";
        this.activity.logDebug((("onCameraBtnClick " + this.activity.cameraPhotoPath) + ""));
        ChatActivity.hideViews(this.activity.mMoreContentLayout);
        ActivityLauncher.requestCameraPermission(this.activity, this.activity.cameraPhotoPath);
        return;
    }
}
