/*
 * Turns the photo-source menu choice into a permission request on UserInfoActivity. Index 0 asks
 * for camera and storage and continues in CameraGrantedCallback, index 1 asks for storage only and
 * continues in AlbumGrantedCallback, and any other index is ignored.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;

final class PhotoSourceClickListener implements OnItemClickListener
{
    final UserInfoActivity activity;
    
    PhotoSourceClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final int n) {
        switch (n) {
            default: {
                return;
            }
            case 0: {
                this.activity.requestPermission(new CameraGrantedCallback(this), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
            case 1: {
                this.activity.requestPermission(new AlbumGrantedCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }
    }
}
