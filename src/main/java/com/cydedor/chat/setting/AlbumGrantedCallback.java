/*
 * Once storage access is granted for the album choice, this names the pending photo, logs that
 * name, and opens the image picker on the parent's activity.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class AlbumGrantedCallback implements OnGrantedCallback
{
    final PhotoSourceClickListener parent;
    
    AlbumGrantedCallback(final PhotoSourceClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onGranted() {
        // The name is the UserInfoActivity.getTimeStamp() value plus .jpg, and it replaces any
        // name left on the activity by an earlier choice.
        this.parent.activity.photoFileName = UserInfoActivity.getTimeStamp() + ".jpg";
        this.parent.activity.logDebug("相册 " + this.parent.activity.photoFileName);
        ActivityLauncher.pickImage(this.parent.activity);
    }
}
