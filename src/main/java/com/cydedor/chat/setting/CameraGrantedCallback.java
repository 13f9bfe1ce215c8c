/*
 * Once camera and storage access are granted, this names the pending photo after the current
 * timestamp, logs it, and passes the activity and name to
 * ActivityLauncher.requestCameraPermission.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class CameraGrantedCallback implements OnGrantedCallback
{
    final PhotoSourceClickListener parent;
    
    CameraGrantedCallback(final PhotoSourceClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onGranted() {
        // The naming matches the album path, so whichever choice ran last sets the activity's
        // photoFileName.
        this.parent.activity.photoFileName = UserInfoActivity.getTimeStamp() + ".jpg";
        this.parent.activity.logDebug("拍照 " + this.parent.activity.photoFileName);
        ActivityLauncher.requestCameraPermission(this.parent.activity, this.parent.activity.photoFileName);
    }
}
