/*
 * Closes the progress shown while the user's package is requested, on success or failure alike,
 * unless the activity is finishing; the returned package data is not read.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

final class UserPackageCallback implements HttpCallBack<UserPackageData> {
    final ChatActivity activity;

    UserPackageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        // Skipped once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
    }

    @Override
    public final void onResponse(BaseResult<UserPackageData> baseResult) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
    }
}
