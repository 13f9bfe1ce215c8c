package com.cydedor.chat.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.main.StoragePaths;

import java.io.File;

/**
 * Runs once the permission is granted. It asks a camera app to write the photo to fileName inside
 * StoragePaths.getAvatarDir(), and the result arrives with request code 1.
 */
final class CameraCaptureCallback implements OnGrantedCallback {
    final BaseActivity activity;
    final int requestCode;
    final String fileName;

    CameraCaptureCallback(BaseActivity activity, String fileName) {
        this.activity = activity;
        requestCode = 1;
        this.fileName = fileName;
    }

    @Override
    public final void onGranted() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(StoragePaths.getAvatarDir(), fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // let the camera app read the content uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24, handing another app a file uri throws FileUriExposedException. The
            // authority must match the app's FileProvider declaration.
            uri = FileProvider.getUriForFile(activity, "com.cydedor.chat.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // "output" is the MediaStore.EXTRA_OUTPUT key.
        intent.putExtra("output", uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
