/*
 * When its dialog button is clicked, it shows a getting-new-version progress indicator, then asks
 * for external storage read and write permissions through RxPermissions. The permission result
 * goes to a PermissionResultConsumer together with the AppUpdateManager singleton, an
 * UpdateCallBack and the activity. UpdateCallBack is what hides this progress on either response
 * or failure, so showing it here and that callback must stay paired.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;
import android.util.Log;

import com.cydedor.chat.R;
import com.cydedor.update.AppUpdateManager;
import com.cydedor.update.PermissionResultConsumer;
import com.tbruyelle.rxpermissions2.RxPermissions;

final class UpdateCheckClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    UpdateCheckClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.showProgress(this.activity.getString(R.string.getting_new_version), true);
        final AppUpdateManager updateManager = AppUpdateManager.getInstance();
        final UpdateCallBack updateCallBack = new UpdateCallBack(this);
        final SettingActivity updateClickActivity = this.activity;
        Log.d("AppUpdateManager", "update: callBack=" + updateCallBack);
        (new RxPermissions(updateClickActivity)).request(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(new PermissionResultConsumer(updateManager, updateCallBack, updateClickActivity, false));
    }
}
