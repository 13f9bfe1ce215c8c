/*
 * Receives the outcome of the update check started by UpdateCheckClickListener. Unless the
 * settings activity is finishing, it only hides the progress indicator shown when the check began,
 * on failure and on response alike; the AppUpdateInfo in a response is not read here.
 */
package com.cydedor.chat.setting;

import com.cydedor.update.AppUpdateInfo;
import com.cydedor.update.HttpCallBackUpdate;
import com.cydedor.update.BaseResult;

final class UpdateCallBack implements HttpCallBackUpdate<AppUpdateInfo> {
    final UpdateCheckClickListener updateClick;

    UpdateCallBack(UpdateCheckClickListener updateClick) {
        this.updateClick = updateClick;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.updateClick.activity.isFinishing()) {
            return;
        }

        this.updateClick.activity.hideProgress();
    }

    @Override
    public final void onResponse(BaseResult<AppUpdateInfo> result) {
        if (this.updateClick.activity.isFinishing()) {
            return;
        }

        this.updateClick.activity.hideProgress();
    }
}
