/*
 * Load test that sends numbered messages from AppSettings.getLastCount() until count reaches 1000
 * or setRunning(false) is called, showing each in the chat before sending. Afterwards it waits 50
 * ms, verifies the messages and queues the button re-enable and the stop handler on the UI thread.
 */
package com.cydedor.chat.message;

import android.util.Log;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

final class TestSendThread extends Thread {
    final ChatActivity activity;
    /**
     * Atomic so a stop set from another thread is seen by the loop.
     */
    private AtomicBoolean running;

    private TestSendThread(ChatActivity activity) {
        this.running = new AtomicBoolean(false);
        this.activity = activity;
    }

    TestSendThread(ChatActivity activity, byte unused) {
        this(activity);
    }

    public final void setRunning(boolean value) {
        this.running.set(value);
    }

    @Override
    public final void run() {
        super.run();

        // Set here, so a setRunning(false) made before the thread starts is overwritten and the
        // loop still runs.
        setRunning(true);
        int count = AppSettings.getLastCount();
        Log.d("ChatActivity", "TestSendThread run: lastCount=" + count);
        while (running.get()) {
            activity.ensureConversation();
            MessageData data;
            String ck = ChatActivity.intToString(count++);
            if (activity.isGroup) {
                data = MessageData.createText(AccountManager.getInstance().currentAccountId, activity.conversation.getTargetId(), ck);
            } else {
                data = activity.createImageMessage(ck);
            }

            ChatActivity.appendMessage(activity, data);
            MessageManager.getInstance().sendMessage(data);

            // count is raised before this check: starting from 998 the loop sends 998 and 999,
            // then stops.
            if (count >= 1000) {
                setRunning(false);
            }

            try {
                // Waits 0 to 9 ms; an interrupt is only printed and does not end the loop.
                sleep(activity.random.nextInt(10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            sleep(50);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        ChatActivity.verifyMessages(activity);
        activity.runOnUiThread(new EnableSendButtonRunnable(this));
        Log.d("ChatActivity", "TestSendThread quit, lastCount=" + count);
        activity.runOnUiThread(new StopSendRunnable(this));
    }
}
