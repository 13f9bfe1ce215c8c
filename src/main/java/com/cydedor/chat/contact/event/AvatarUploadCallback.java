package com.cydedor.chat.contact.event;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.ResponseStrings;

/**
 * Handles the reply to an avatar upload. Both paths do nothing once the activity is finishing. A
 * network failure shows a generic error toast. Response code 0 stores the local compressed path as
 * the avatar through AccountManager, reloads the image view from that file, and sets
 * currentUser.avatar to the same path. AvatarActivity's equality check then skips re-uploading
 * that file. Any other code shows the error with ResponseStrings' text for that code.
 */
final class AvatarUploadCallback implements HttpCallBack {
    final AvatarActivity activity;
    final UserInfoData   requestData;
    final String         avatarPath;
    final UserInfoData   currentUser;

    AvatarUploadCallback(AvatarActivity activity, UserInfoData requestData,
                         String localPath, UserInfoData currentUser) {
        super();
        this.activity = activity;
        this.requestData = requestData;
        this.avatarPath = localPath;
        this.currentUser = currentUser;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        if (activity.isFinishing())
            return;

        activity.showToast(activity.getString(R.string.error));
    }

    @Override
    public final void onResponse(BaseResult response) {
        if (activity.isFinishing())
            return;

        if (response.code == 0) {
            AccountManager.getInstance().updateUserInfoField(requestData.id, avatarPath);

            AvatarLoader.loadAvatar(activity, avatarPath, activity.mAvatarImg);
            currentUser.avatar = avatarPath;
        } else {
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(response.code));
        }
    }
}
