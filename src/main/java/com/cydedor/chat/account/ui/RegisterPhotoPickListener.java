/*
 * Turns a choice in a ListDialogFragment list into a permission request on RegisterActivity. Item
 * 0 asks for camera and external-storage write access with a TakePhotoGrantedCallback. Item 1 asks
 * for storage write access only, with a PickPhotoGrantedCallback.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.base.ListDialogFragment;

final class RegisterPhotoPickListener implements ListDialogFragment.OnItemClickListener
{
    final RegisterActivity activity;

    RegisterPhotoPickListener( RegisterActivity cRegisterActivity )
    {
        activity = cRegisterActivity;
    }

    @Override
    public final void onClick( int i )
    {
        switch( i )
        {
        case 0:
            TakePhotoGrantedCallback takePhotoCallback = new TakePhotoGrantedCallback(this);
            activity.requestPermission( takePhotoCallback, new String[] {
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
            } );
            return;

        case 1:
            PickPhotoGrantedCallback pickPhotoCallback = new PickPhotoGrantedCallback(this);
            activity.requestPermission( pickPhotoCallback, new String[] {
                "android.permission.WRITE_EXTERNAL_STORAGE"
            } );
            return;

        // Any other index returns without requesting a permission.
        default:
            return;
        }
    }
}
