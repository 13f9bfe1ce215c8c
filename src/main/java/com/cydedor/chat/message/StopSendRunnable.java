/*
 * Runs the activity's stop handler for the send test with a null view; the send thread queues it
 * last.
 */
package com.cydedor.chat.message;

final class StopSendRunnable implements Runnable {
    final TestSendThread thread;

    StopSendRunnable(TestSendThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.onTestStopSend100Msg(null);
    }
}
