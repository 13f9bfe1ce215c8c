/*
 * Posts the next countdown tick as message 1 to the activity's current pinHandler with the count
 * lowered by one, so a run holding 5 sends 4.
 */
package com.cydedor.chat.account.ui;

import android.os.Message;

final class PinCountdownRunnable implements Runnable {
    private final PinCountdownHandler handler;

    private final int count;

    PinCountdownRunnable(PinCountdownHandler handler, int count) {
        this.handler = handler;
        this.count = count;
    }

    @Override
    public final void run() {
        Message.obtain(handler.activity.pinHandler, 1, count - 1).sendToTarget();
    }
}
