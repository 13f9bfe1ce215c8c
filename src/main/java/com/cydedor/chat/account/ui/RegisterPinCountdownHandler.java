/*
 * Drives the PIN button countdown together with PinCountdownTask. Each message carries the seconds
 * left, which are shown on mGetPinBtn, and a second later the task sends that value minus one. A
 * start of 3 therefore shows 3, 2 and 1, then stops.
 */
package com.cydedor.chat.account.ui;

import android.os.Handler;
import android.os.Message;

import com.cydedor.chat.R;

final class RegisterPinCountdownHandler extends Handler
{
    final RegisterActivity activity;

    RegisterPinCountdownHandler( RegisterActivity cRegisterActivity )
    {
        activity = cRegisterActivity;
    }

    @Override
    public final void handleMessage( Message message )
    {
        // Once pinRequesting is false, the message is dropped and no new task is posted, which
        // ends the chain.
        if( !activity.pinRequesting )
        {
            return;
        }
        int i = (Integer) message.obj;
        // At zero or below, stopPinCountdown is called and no further tick is scheduled.
        if( i <= 0 )
        {
            RegisterActivity.stopPinCountdown( activity );
            return;
        } else
        {
            activity.mGetPinBtn.setText( activity.getString( R.string.valid_pin_time, i ) );
            activity.timerHandler.postDelayed( new PinCountdownTask( this, i ), 1000L );
            return;
        }
    }
}
