/*
 * Both outcomes of the permission request open SplashActivity and close PermissionActivity, so
 * startup goes on either way; a refusal first shows a long toast asking the user to grant
 * permissions.
 */
package com.cydedor.chat.main;

import android.content.Intent;
import android.widget.Toast;

import com.cydedor.chat.R;
import com.cydedor.chat.base.OnPermissionCallback;

final class PermissionResultListener implements OnPermissionCallback {

    final PermissionActivity activity;

    PermissionResultListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @Override
    public void onRefused() {
        Toast.makeText(activity, activity.getString(R.string.please_agree_permission_can_provide_services), Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
