/*
 * Handles the server's version-query reply. For a body with code 0, it forwards the result and
 * compares the offered version with the installed version name. If the offered version is newer,
 * it shows UpdateDlg wired to manager.updateClickListener, then records the check time in
 * UpdateConfig.preferences. A failed call, missing body or nonzero code shows a toast unless
 * quiet, and is passed to the callback as a failure.
 */
package com.cydedor.update;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.cydedor.android.common.utils.NaviLog;
import com.cydedor.android.common.utils.PackageUtils;
import com.cydedor.base.util.VersionUtils;

import retrofit2.Response;

final class UpdateCallback implements retrofit2.Callback<BaseResult<AppUpdateInfo>> {

    final AppUpdateManager manager;
    final HttpCallBackUpdate callback;
    final boolean chinese;
    final boolean quiet;

    UpdateCallback(AppUpdateManager manager, HttpCallBackUpdate callback, boolean chinese, boolean quiet) {
        this.manager = manager;
        this.callback = callback;
        this.chinese = chinese;
        this.quiet = quiet;
    }

    // Request failed
    @Override
    public void onFailure(Throwable throwable) {
        NaviLog.debug("AppUpdateManager", "login onFailure =" + throwable);
        if (callback != null) {
            callback.onFailure(throwable);
        }
        if (!quiet) manager.showToast(manager.context.getString(R.string.appupdate_req_failure));
    }

    // Response received
    @Override
    public void onResponse(Response<BaseResult<AppUpdateInfo>> response) {
        BaseResult<AppUpdateInfo> result = response.body();
        NaviLog.debug("AppUpdateManager", "update onResponse =" + result);
        // Retrofit returns a null body for unsuccessful HTTP responses, so these fall to the
        // failure branch.
        if (result != null && result.code == 0) {
            if (result.code == 0) {
                if (callback != null) {
                    callback.onResponse(result);
                }
                AppUpdateInfo info = result.data;
                if (info != null) {
                    String currentVersion = PackageUtils.getVersionName(manager.context);
                    String newVersion = info.newVersion;
                    boolean isNeedUpdate = false;
                    // Identical strings never update. Otherwise the normalized numeric forms are
                    // compared, and only a strictly greater server version shows the dialog.
                    if (!newVersion.equals(currentVersion)) {
                        String normalizedNew = VersionUtils.normalize(newVersion);
                        String normalizedCurrent = VersionUtils.normalize(currentVersion);
                        if (VersionUtils.toNumber(normalizedNew) > VersionUtils.toNumber(normalizedCurrent)) {
                            isNeedUpdate = true;
                        }
                    }
                    if (isNeedUpdate) {
                        UpdateDlg updateDlg = new UpdateDlg();
                        Bundle bundle = new Bundle();
                        // The dialog reads the update info and the language choice from these
                        // argument keys.
                        bundle.putSerializable("key_data", info);
                        bundle.putBoolean("key_is_chinese", chinese);
                        updateDlg.setArguments(bundle);
                        updateDlg.updateClickListener = manager.updateClickListener;
                        // Relies on manager.activity, which PermissionResultConsumer sets before
                        // the request.
                        updateDlg.show(manager.activity.getSupportFragmentManager(), "UpdateDlg");
                    } else if (!quiet) {
                        manager.showToast(manager.context.getString(R.string.appupdate_no_update));
                    }
                }

                // The time is saved for every code-0 reply, even when data is null or no update is
                // needed. commit writes synchronously.
                long time = System.currentTimeMillis();
                SharedPreferences.Editor edit = UpdateConfig.preferences.edit();
                edit.putLong("key_last_app_update_time", time);
                edit.commit();
            }
        } else {
            NaviLog.error("AppUpdateManager", "update result = " + result);
            if (!quiet) manager.showToast(manager.context.getString(R.string.appupdate_req_failure));
            if (callback != null) {
                // The message is the result's string form, which is "null" when the body is
                // missing.
                callback.onFailure(new RuntimeException(String.valueOf(result)));
            }
        }
    }
}
