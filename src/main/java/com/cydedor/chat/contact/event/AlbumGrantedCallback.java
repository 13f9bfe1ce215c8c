/*
 * Runs once storage permission is granted for the album choice.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AlbumGrantedCallback implements OnGrantedCallback {
    final PickerClickListener pickerListener;

    AlbumGrantedCallback(PickerClickListener pickerListener) {
        super();
        this.pickerListener = pickerListener;
    }

    @Override
    public final void onGranted() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        // The name is the current time to the second, for example 14 digits in the form
        // yyyyMMddHHmmss. AvatarActivity later uses it as the file name for the crop output, so it
        // must be set before the picker starts.
        pickerListener.actionListener.activity.photoFileName = df.format(curDate);

        pickerListener.actionListener.activity.logDebug("相册 " + pickerListener.actionListener.activity.photoFileName);
        ActivityLauncher.pickImage(pickerListener.actionListener.activity);
    }
}
