/*
 * Maps the avatar menu's tapped index to a permission request. Index 0 (camera) asks for CAMERA
 * and WRITE_EXTERNAL_STORAGE and then runs CameraGrantedCallback. Index 1 (album) asks only for
 * WRITE_EXTERNAL_STORAGE and then runs AlbumGrantedCallback. Any other index does nothing. The
 * indexes follow the item order built in AvatarActionListener.
 */
package com.cydedor.chat.contact.event;

import android.Manifest;
import android.content.DialogInterface;

import com.cydedor.chat.base.OnGrantedCallback;

final class PickerClickListener implements DialogInterface.OnClickListener {
    final AvatarActionListener actionListener;

    PickerClickListener(AvatarActionListener actionListener) {
        super();
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case 0:
                OnGrantedCallback callback = new CameraGrantedCallback(this);
                actionListener.activity.requestPermission(callback, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case 1:
                callback = new AlbumGrantedCallback(this);
                actionListener.activity.requestPermission(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
        }
    }
}
