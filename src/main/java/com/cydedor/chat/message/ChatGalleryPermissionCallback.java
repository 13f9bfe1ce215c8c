package com.cydedor.chat.message;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class ChatGalleryPermissionCallback implements OnGrantedCallback {
    final ChatActivity activity;

    ChatGalleryPermissionCallback(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    /**
     * Runs only after permission is granted. The more layout is hidden before the image
     * picker opens.
     */
    public void onGranted() {
        ChatActivity.hideViews(this.activity.mMoreContentLayout);
        ActivityLauncher.pickImage(this.activity);
        return;
    }
}
