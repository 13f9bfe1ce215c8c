package com.cydedor.chat.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.cydedor.chat.R;

/**
 * Permission request callback.
 */
final class PermissionResultCallback implements OnPermissionCallback {

    /**
     * The activity on which the permission is granted.
     */
    final BaseActivity activity;
    final FragmentActivity fragmentActivity;

    /**
     * The callback to notify of the permission request result.
     */
    final OnGrantedCallback callback;

    /**
     * Constructor.
     *
     * @param activity The base activity.
     * @param context The context.
     * @param callback The permission callback.
     */
    PermissionResultCallback(final BaseActivity activity,
                             final FragmentActivity context,
                             final OnGrantedCallback callback) {
        this.activity = activity;
        this.fragmentActivity = context;
        this.callback = callback;
    }

    @Override
    public final void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public final void onRefused() {
        Toast.makeText(fragmentActivity,
                fragmentActivity.getString(R.string.please_agree_permission_can_provide_services),
                Toast.LENGTH_LONG )
                .show();
    }
}
