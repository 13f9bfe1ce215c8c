/*
 * Runs on a worker thread and decides where the selected month's usage comes from: a local row
 * found by its time key, or the server through TrafficSatApi with a UsageCallback. If a local row
 * is used, it posts what 1 to the activity's handler directly; otherwise the callback posts later.
 * For the current month, the local month sum is also kept in cachedUsage so UsageHandler can add
 * it on.
 */
package com.cydedor.chat.setting.usage;

import android.os.Message;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.TrafficSatApi;
import com.cydedor.chat.base.HttpCallBack;

import java.util.Calendar;
import java.util.List;

final class QueryTask implements Runnable {
    final UsageActivity activity;

    QueryTask(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String dateStr = (String) activity.mDateTxt.getText();
        Calendar now = Calendar.getInstance();
        String nowStr = String.valueOf(now.get(Calendar.YEAR)) + "-" + (now.get(Calendar.MONTH) + 1);
        HttpCallBack callBack;
        // Cleared first so that a past-month query never adds a sum left over from an earlier
        // current-month query.
        activity.cachedUsage = null;
        if (nowStr.equals(dateStr)) {
            // Current month: use the stored record of today if there is one
            activity.cachedUsage = UsageManager.getInstance().getUsageSum(dateStr);
            // Today's key has no zero padding; for example, month index 2 and day 5 give year-3-5.
            String todayDate = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
            List<UsageData> list = UsageManager.getInstance().trafficDao.queryByTime(todayDate);
            UsageData toadyUsage = null;
            // Zero rows or several rows both count as no record and lead to a server fetch.
            if (list.size() == 1) {
                toadyUsage = list.get(0);
            }
            if (toadyUsage != null) {
                activity.usage = toadyUsage;
                Message.obtain(activity.handler, 1).sendToTarget();
                return;
            } else {
                // Passing today's key makes the callback store the server's answer under today
                // rather than under the month.
                callBack = new UsageCallback(activity, todayDate, dateStr);
                RetrofitClient.getInstance().create(TrafficSatApi.class)
                        .getTrafficSatList(AccountManager.getInstance().currentAccountId, dateStr)
                        .enqueue(new TrafficSatCallback(UsageManager.getInstance(), callBack));
                return;
            }
        } else {
            callBack = new UsageCallback(activity, null, dateStr);
        }
        List<UsageData> list = UsageManager.getInstance().trafficDao.queryByTime(dateStr);
        UsageData mUsage = null;
        if (list.size() == 1) {
            mUsage = list.get(0);
        }
        if (mUsage != null) {
            activity.usage = mUsage;
            Message.obtain(activity.handler, 1).sendToTarget();
        } else {
            RetrofitClient.getInstance().create(TrafficSatApi.class)
                    .getTrafficSatList(AccountManager.getInstance().currentAccountId, dateStr)
                    .enqueue(new TrafficSatCallback(UsageManager.getInstance(), callBack));
        }
    }
}
