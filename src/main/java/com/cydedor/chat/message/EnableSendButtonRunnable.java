/*
 * Re-enables the activity's hundred-message test button; the test send thread queues it on the UI
 * thread after its loop ends.
 */
package com.cydedor.chat.message;

final class EnableSendButtonRunnable implements Runnable {
    final TestSendThread thread;

    EnableSendButtonRunnable(TestSendThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.testSend100Msg.setEnabled(true);

    }
}
