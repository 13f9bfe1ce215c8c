/*
 * Verifies the activity's messages every 0 to 9 ms until setRunning(false) is called from another
 * thread.
 */
package com.cydedor.chat.message;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

final class TestVerifyThread extends Thread {
    final ChatActivity activity;
    private AtomicBoolean running;

    private TestVerifyThread(ChatActivity activity) {
        this.running = new AtomicBoolean(false);
        this.activity = activity;
    }

    TestVerifyThread(ChatActivity activity, byte unused) {
        this(activity);
    }

    public final void setRunning(boolean value) {
        this.running.set(value);
    }

    @Override
    public final void run() {
        super.run();

        // Set at the start of run, so a stop requested before the thread starts is lost.
        setRunning(true);
        while (running.get()) {
            ChatActivity.verifyMessages(activity);

            try {
                // An interrupt is only printed; the loop ends only through running.
                sleep(activity.random.nextInt(10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.d("ChatActivity", "TestVerifyThread quit");
    }
}
