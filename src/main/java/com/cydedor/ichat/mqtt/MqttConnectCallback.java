/*
 * Bridges the Paho client's callbacks into MqttManager. Arrivals go straight to the listener on
 * the client's thread, and delivery tokens are posted to the manager's handler as message 8. A
 * lost connection notifies the listener, marks the manager DISCONNECTED and queues one reconnect.
 */
package com.cydedor.ichat.mqtt;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class MqttConnectCallback implements MqttCallback {
    private static final String TAG = "MqttManager";

    final MqttManager manager;

    MqttConnectCallback(MqttManager manager) {
        this.manager = manager;
    }

    @Override
    public final void messageArrived(String topic, MqttMessage message) throws Exception {
        manager.listener.messageArrived(topic, message);
    }

    @Override
    public final void connectionLost(Throwable err) {
        Log.d(TAG, "connectionLost " + err + ":" + err.getMessage());
        manager.listener.connectionLost(err);
        manager.setState(MqttManager.State.DISCONNECTED);
        // Dropping any pending message 5 first keeps at most one reconnect queued; 5000 ms later
        // the handler runs connect with the stored id.
        manager.handler.removeMessages(5);
        manager.handler.sendEmptyMessageDelayed(5, 5000);
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken token) {
        manager.handler.obtainMessage(8, token)
                .sendToTarget();
    }
}
