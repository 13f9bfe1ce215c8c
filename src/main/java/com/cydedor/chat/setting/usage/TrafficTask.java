/*
 * Runs once a minute on the manager's traffic thread. It refreshes the current day's traffic row,
 * reschedules itself, and starts a new day's row when the next minute falls past midnight.
 */
package com.cydedor.chat.setting.usage;

import com.cydedor.common.util.DateFormats;
import com.cydedor.common.log.Logger;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.utils.Clock;

import java.util.Calendar;

final class TrafficTask implements Runnable {

    final UsageManager manager;

    TrafficTask(UsageManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.updateTraffic(Constants.isSatellite());
        // Rescheduling before the date check keeps the one-minute cycle going even if the rollover
        // below throws.
        manager.trafficHandler.postDelayed(manager.trafficTask, 60000);
        // 检查是否到了第二天
        Calendar now = Clock.newCalendar();
        Calendar next = Clock.newCalendar();
        next.add(Calendar.SECOND, 60);
        Logger.debug("UsageManager", "mTrafficTask,calendar=" + DateFormats.formatDateTime(now) + ",calendarNext=" + DateFormats.formatDateTime(next));
        // Example: now 23:59:30 gives next 00:00:30, so the new day is dated from next and begins
        // up to one minute before midnight.
        if (now.get(Calendar.HOUR_OF_DAY) == 23 && next.get(Calendar.HOUR_OF_DAY) == 0) {
            // 跨天了
            manager.initCrossDate(DateFormats.formatDate(next));
        }
    }
}
