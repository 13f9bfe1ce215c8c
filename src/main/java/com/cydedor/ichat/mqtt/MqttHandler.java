/*
 * Runs every MQTT operation of MqttManager on one looper thread, so client creation, connecting,
 * publishing, subscription changes and teardown never overlap. The message code picks the action:
 * 3 builds the client, 4 tears it down, 1 publishes, 2 is the heartbeat and 5 the one-shot
 * reconnect. Codes 6 and 7 subscribe and unsubscribe a SubscribeRequest, 8 forwards a delivery
 * token, and 9 applies a TopicQos list. Results go back through manager.listener, and
 * MqttException failures are reported to it or logged rather than thrown.
 */
package com.cydedor.ichat.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

final class MqttHandler extends Handler {
    private static final String TAG = "MqttManager";

    final MqttManager manager;

    MqttHandler(MqttManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        MqttManager mgr = this.manager;
        switch (msg.what) {
            case 3: {
                String clientId = (String) msg.obj;
                // A client is built only when none exists or the id changed; repeating message 3
                // with the same id does nothing, not even rescheduling the heartbeat.
                if (mgr.client == null || !mgr.clientId.equals(clientId)) {
                    mgr.clientId = clientId;
                    // Disconnect and close sit in separate try blocks so a failed disconnect still
                    // lets close run; the state then returns to UNKNOWN.
                    if (mgr.client != null) {
                        try {
                            mgr.client.disconnect();
                        } catch (MqttException e) {
                            Log.e(TAG, "disconnect old MqttClient", e);
                        }
                        try {
                            mgr.client.close();
                        } catch (MqttException e) {
                            Log.e(TAG, "close old MqttClient", e);
                        }
                        mgr.client = null;
                        mgr.setState(MqttManager.State.UNKNOWN);
                    }

                    try {
                        mgr.client = new MqttClient(mgr.host, clientId, new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
                        Log.d(TAG, "doInit"
                                + " mClientId=" + clientId
                                + ",mClient=" + mgr.client.hashCode()
                                + ",mHost=" + mgr.host
                        );
                        mgr.connect(clientId);
                    } catch (MqttException e) {
                        Log.e(TAG, "new MqttClient", e);
                    }
                    // The heartbeat is queued after every attempt here, whether or not the client
                    // was created.
                    mgr.scheduleHeartbeat();
                }

                break;
            }
            case 4: {
                // Cancelling message 2 stops the heartbeat; clearing clientId makes any later
                // connect return before touching the client.
                mgr.handler.removeMessages(2);
                Log.d(TAG, "disconnect mClient=" + mgr.client);
                if (mgr.client != null) {
                    try {
                        mgr.client.disconnect();
                        mgr.client.close();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                    mgr.client = null;
                    mgr.clientId = null;
                    mgr.setState(MqttManager.State.UNKNOWN);
                }

                break;
            }
            case 1: {
                PublishMessage pub = (PublishMessage) msg.obj;
                // With no client the publish is dropped without any listener call.
                if (mgr.client != null) {
                    MqttTopic session = mgr.client.getTopic(pub.topic);

                    try {
                        MqttMessage message = new MqttMessage(pub.payload);
                        message.setQos(pub.qos);
                        message.setRetained(false);
                        // waitForCompletion blocks this looper thread until the publish finishes,
                        // so later queued messages wait behind it; onPublishing receives the token
                        // before that wait.
                        MqttDeliveryToken token = session.publish(message);
                        mgr.listener.onPublishing(pub, token);
                        token.waitForCompletion();
                    } catch (MqttException e) {
                        mgr.listener.onPublishError(pub, e);
                    }
                }

                break;
            }
            case 2: {
                // connect returns early when already connected or connecting, then the next tick
                // is queued 10 seconds later.
                mgr.connect(mgr.clientId);
                mgr.scheduleHeartbeat();
                break;
            }
            case 5: {
                mgr.connect(mgr.clientId);
                break;
            }
            case 6: {
                SubscribeRequest sub = (SubscribeRequest) msg.obj;
                try {
                    int[] qos = sub.qosLevels;
                    // Without explicit levels each topic gets QoS 1, so two topics give {1, 1}.
                    if (qos == null) {
                        qos = new int[sub.topics.length];
                        Arrays.fill(qos, 1);
                    }
                    Log.d(TAG, "doSubscribe " + Arrays.toString(sub.topics) + ":" + Arrays.toString(qos));
                    // A missing client becomes a client-not-connected MqttException, so the
                    // listener sees it through the same onSubscribed path as a broker error.
                    if (mgr.client == null) {
                        throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
                    }
                    mgr.client.subscribe(sub.topics, qos);
                    mgr.listener.onSubscribed(null);
                } catch (MqttException e) {
                    mgr.listener.onSubscribed(e);
                }

                break;
            }
            case 7: {
                SubscribeRequest subscribe = (SubscribeRequest) msg.obj;
                try {
                    if (mgr.client == null) {
                        throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
                    }
                    mgr.client.unsubscribe(subscribe.topics);
                    mgr.listener.onUnSubscribed(null);
                } catch (MqttException e) {
                    mgr.listener.onUnSubscribed(e);
                }
                break;
            }
            case 8: {
                IMqttDeliveryToken done = (IMqttDeliveryToken) msg.obj;
                mgr.listener.deliveryComplete(done);
                break;
            }
            case 9: {
                // Delegates to applySubscriptions, which splits the list and reports each half
                // separately.
                mgr.applySubscriptions((List<TopicQos>) msg.obj);
                break;
            }
        }
    }
}
