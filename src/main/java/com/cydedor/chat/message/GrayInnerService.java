package com.cydedor.chat.message;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by ChatService on API 18+. It takes the same foreground notification id (1000000) and
 * then drops it and stops, which removes the notification while ChatService stays foreground.
 */
public class GrayInnerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1000000, new Notification());
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
