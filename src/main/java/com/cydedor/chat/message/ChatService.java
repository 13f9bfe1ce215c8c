/*
 * Background service that sets up the MQTT connection for the logged-in account. onCreate gives
 * the MqttManager held by MessageManager the app context, the broker URL from Constants and
 * MessageManager's listener, then posts the account id as client id to the manager's handler.
 * onStartCommand makes the service foreground and sticky, and binding is not offered.
 */
package com.cydedor.chat.message;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.ichat.mqtt.MqttManager;

public class ChatService extends Service {

    public ChatService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("ChatService", "onCreate");
        // The account id is also the MQTT client id; account 42 gives client id "42".
        int currentUserId = AccountManager.getInstance().currentAccountId;
        MessageManager manager = MessageManager.getInstance();
        Logger.log("MessageManager", "init mCurrentUserId=" + currentUserId);
        String host = Constants.mqttUrl;
        manager.userId = currentUserId;
        MqttManager mqttManager = manager.mqttManager;
        Context context = AppContext.getAppContext();
        String clientId = String.valueOf(currentUserId);
        MqttManager.MqttListener listener = manager.mqttListener;
        Log.d("MqttManager", "init host=" + host + ",clientId=" + clientId);
        // String.valueOf never returns null, so only a null host or listener trips this; the
        // exception ends onCreate before anything is posted.
        if (host == null || clientId == null || listener == null) {
            throw new IllegalArgumentException("host, clientId, mqttListener can not be null");
        }
        // Set before the message is posted, so these values are in place when the handler runs
        // message 3.
        mqttManager.context = context;
        mqttManager.host = host;
        mqttManager.listener = listener;
        // The client id is handed to the MQTT handler thread
        Message message = mqttManager.handler.obtainMessage(3);
        message.obj = clientId;
        mqttManager.handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("ChatService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("ChatService", "onStartCommand");
        Notification notification = new Notification();
        // On API 18 and above, GrayInnerService is started as well.
        if (Build.VERSION.SDK_INT >= 18) {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
        }
        // Foreground id 1000000 with an empty Notification; START_STICKY asks the system to
        // recreate the service after it is killed, calling onStartCommand again, possibly with a
        // null intent.
        startForeground(1000000, notification);
        return START_STICKY;
    }
}
