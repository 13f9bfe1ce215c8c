/*
 * Polls every second through the manager's checkHandler until Clock is initialized, then calls
 * startTracking once with Clock's formatted time and posts nothing further.
 */
package com.cydedor.chat.setting.usage;

import com.cydedor.chat.utils.Clock;

final class UsageStartTask implements Runnable {

    final UsageManager manager;

    UsageStartTask(UsageManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (Clock.isInitialized()) {
            manager.startTracking(Clock.getFormattedTime());
        } else {
            manager.checkHandler.postDelayed(manager.checkTask, 1000);
        }
    }
}
