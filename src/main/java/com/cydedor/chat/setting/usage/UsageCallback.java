/*
 * Turns the server's reply to a traffic query into activity.usage, saves it through UsageManager
 * and signals UsageHandler, with what 1 on success and what 0 on failure.
 */
package com.cydedor.chat.setting.usage;

import android.os.Message;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class UsageCallback implements HttpCallBack {
    final UsageActivity activity;
    final String queryDate;
    final String monthDate;

    UsageCallback(UsageActivity activity, String queryDate, String monthDate) {
        this.activity = activity;
        this.queryDate = queryDate;
        this.monthDate = monthDate;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Does nothing once the activity is finishing, so no progress hide or error toast is
        // posted to it.
        if (activity.isFinishing()) {
            return;
        }
        Message.obtain(activity.handler, 0).sendToTarget();
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        Message msg;
        if (result.code == 0) {
            activity.usage = (UsageData) result.data;
            if (queryDate != null) {
                activity.usage.time = queryDate;
            }
            UsageManager.getInstance().saveUsage(activity.usage);
            msg = Message.obtain(activity.handler, 1);

        } else if (result.code == 1) {
            activity.usage = new UsageData();
            activity.usage.time = monthDate;
            UsageManager.getInstance().saveUsage(activity.usage);
            msg = Message.obtain(activity.handler, 1);
        } else {
            msg = Message.obtain(activity.handler, 0);
        }
        msg.sendToTarget();
    }
}
