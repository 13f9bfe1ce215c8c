/*
 * Shows the permission layout and asks at once for phone state, external storage write, camera and
 * audio recording permissions, handing the outcome to PermissionResultListener.
 */
package com.cydedor.chat.main;

import android.Manifest;
import android.os.Bundle;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseActivity;

public class PermissionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        this.requestPermissionDetailed(new PermissionResultListener(this), new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO});
    }
}
