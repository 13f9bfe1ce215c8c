/*
 * Runs after the camera and storage permissions are granted for the camera choice.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CameraGrantedCallback implements OnGrantedCallback {
    final PickerClickListener pickerListener;

    CameraGrantedCallback(PickerClickListener pickerListener) {
        super();
        this.pickerListener = pickerListener;
    }

    @Override
    public final void onGranted() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        // The file name is a timestamp to the second. AvatarActivity reads it when request code 1
        // returns, so it must be set before the capture starts. Two captures within the same
        // second get the same name.
        pickerListener.actionListener.activity.photoFileName = df.format(curDate);

        pickerListener.actionListener.activity.logDebug("拍照 " + pickerListener.actionListener.activity.photoFileName);
        ActivityLauncher.requestCameraPermission(pickerListener.actionListener.activity, pickerListener.actionListener.activity.photoFileName);
    }
}
