/*
 * Drives the get-pin button countdown on ResetPswActivity: each message carries the seconds left,
 * the button shows that number, and a PinCountdownRunnable posted one second later sends the next,
 * lower count.
 */
package com.cydedor.chat.account.ui;

import android.os.Handler;
import android.os.Message;

import com.cydedor.chat.R;

final class PinCountdownHandler extends Handler {
    final ResetPswActivity activity;

    PinCountdownHandler(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once stopPinCountdown clears pinCounting, ticks still in flight are dropped here so they
        // cannot overwrite the reset button text.
        if (!activity.pinCounting) {
            return;
        }
        int count = (Integer) msg.obj;
        if (count <= 0) {
            ResetPswActivity.stopPinCountdown(activity);
            return;
        }
        activity.mGetPinBtn.setText(activity.getString(R.string.valid_pin_time, count));
        // tick once per second
        activity.pinHandler.postDelayed(new PinCountdownRunnable(this, count), 1000L);
    }
}
