/*
 * Runs one countdown step: it sends message 1 carrying remaining minus one to the activity's
 * timerHandler, so a task built with 5 delivers 4.
 */
package com.cydedor.chat.account.ui;

import android.os.Message;

final class PinCountdownTask implements Runnable {
    final RegisterPinCountdownHandler handler;
    final int remaining;

    PinCountdownTask(RegisterPinCountdownHandler pincountdownhandler2, int i) {
        handler = pincountdownhandler2;
        remaining = i;
    }

    @Override
    public final void run() {
        Message.obtain(handler.activity.timerHandler, 1, Integer.valueOf(remaining - 1)).sendToTarget();
    }
}
