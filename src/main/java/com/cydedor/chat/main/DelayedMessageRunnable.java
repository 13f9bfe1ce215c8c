/*
 * Switches the main activity to its "message" tab when run; CheckDataCallback posts it after
 * opening a group chat.
 */
package com.cydedor.chat.main;

final class DelayedMessageRunnable implements Runnable {

    final CheckDataCallback callback;

    DelayedMessageRunnable(CheckDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.selectTab("message");
    }
}
