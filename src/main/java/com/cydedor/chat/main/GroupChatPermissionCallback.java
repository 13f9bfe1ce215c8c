/*
 * Runs once the camera permission requested by the third "more" menu entry is granted, and opens
 * the scan capture screen from the main activity.
 */
package com.cydedor.chat.main;

import android.content.Context;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class GroupChatPermissionCallback implements OnGrantedCallback {

    final MoreMenuClickListener menuListener;

    GroupChatPermissionCallback(MoreMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onGranted() {
        ActivityLauncher.startScanCapture((Context) menuListener.parentListener.activity);
    }
}
