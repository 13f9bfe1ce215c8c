/*
 * Receives the combined storage-permission result and picks the next step from the shared manager
 * state: resume a pending install, report an unknown version, report a download already under way,
 * or query the server.
 */
package com.cydedor.update;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.cydedor.android.common.utils.LocaleUtils;

import io.reactivex.functions.Consumer;

public final class PermissionResultConsumer implements Consumer<Boolean> {

    final AppUpdateManager manager;
    final HttpCallBackUpdate callback;
    final FragmentActivity activity;
    final boolean quiet;

    public PermissionResultConsumer(AppUpdateManager manager, HttpCallBackUpdate callback, FragmentActivity activity, boolean quiet) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.quiet = quiet;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // A grant that follows the unknown-sources detour resumes the waiting install instead
            // of starting a new check.
            if (manager.installPermissionRequested) {
                manager.installApk();
                return;
            }
            if (AppUpdateManager.appVersion == -1) {
                if (!quiet) manager.showToast(activity.getString(R.string.appupdate_can_not_resolve_version));
            } else if (!org.apache.commons.lang3.StringUtils.isEmpty(manager.apkPath)) {
                if (!quiet) manager.showToast(manager.context.getString(R.string.appupdate_title_downloading));
                BaseResult result = new BaseResult();
                result.code = 0;
                if (callback != null) {
                    callback.onResponse(result);
                }
            } else {
                // Stored so that UpdateCallback can show the dialog on this activity and
                // installApk can open settings from it.
                manager.activity = activity;
                // A "zh" language selects Chinese text in the dialog through the key_is_chinese
                // argument.
                boolean chinese = LocaleUtils.getLocale(activity).getLanguage().equalsIgnoreCase("zh");
                Log.d("AppUpdateManager", "update: LocaleUtils.isChinese = " + chinese);
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                ApiClient.instance.retrofit.create(UpdateApi.class).update(AppUpdateManager.appVersion).enqueue(new UpdateCallback(manager, callback, chinese, quiet));
            }
        } else {
            // A denial is reported to the callback as a SecurityException; the user sees no toast.
            if (callback != null) {
                callback.onFailure(new SecurityException("java.lang.SecurityException: Permission Denial:"));
            }
        }
    }
}
