/*
 * Ends the session by stopping the message manager and ChatService, posting a ClearEvent on the
 * default EventBus, logging the account out, then sending the activity down the launcher's logout
 * path.
 */
package com.cydedor.chat.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.event.ClearEvent;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.ActivityLauncher;

/**
 * Stops messaging, clears the session and logs the user out.
 */
final class LogoutClickListener implements View.OnClickListener {

    /**
     * The activity the listener serves.
     */
    final BaseActivity activity;

    /**
     * Constructor.
     *
     * @param activity The activity.
     */
    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MessageManager.getInstance().stop();
        // To stop the service, the Intent must name ChatService, the component to be stopped.
        Intent intent = new Intent(activity, ChatService.class);
        activity.stopService(intent);
        // ClearEvent subscribers get the event before the account is logged out.
        de.greenrobot.event.EventBus.getDefault().post(new ClearEvent());
        AccountManager.getInstance().logout();
        ActivityLauncher.logout((Context) activity);
    }
}
