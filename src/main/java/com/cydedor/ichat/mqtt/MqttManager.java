/*
 * Owns the Paho client and its connection state, pushing each operation onto a dedicated
 * HandlerThread through MqttHandler message codes. Public calls such as publish and subscribe only
 * enqueue, while connect and applySubscriptions run on that thread. State is read and written
 * under lock, and each real change is reported to listener.onStateChanged. context and listener
 * must be set before any message reaches connect or setState, since both are used unguarded.
 */
package com.cydedor.ichat.mqtt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public final class MqttManager {

    private static final String TAG = "MqttManager";

    public Context context;
    public MqttListener listener;
    public String host = null;
    String clientId = null;

    /**
     * Starts UNKNOWN and changes only through setState.
     */
    private State state = State.UNKNOWN;
    private Object lock = new Object();

    public Handler handler;
    private HandlerThread handlerThread = new HandlerThread("MqttManager");

    public MqttManager() {
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that is not alive.
        handlerThread.start();
        handler = new MqttHandler(this, handlerThread.getLooper());
    }

    private State getState() {
        synchronized (lock) {
            return state;
        }
    }

    public static MqttManager instance;

    /**
     * Notifies only on a real transition, and does so while holding lock, so listener code runs
     * inside the critical section.
     */
    void setState(State state) {
        synchronized (lock) {
            if (this.state != state) {
                this.state = state;
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * UNKNOWN also counts as connected, so a new or just torn-down manager reports true here.
     */
    public boolean isConnected() {
        synchronized (lock) {
            return state == State.CONNECTED || state == State.UNKNOWN;
        }
    }

    public boolean isConnecting() {
        synchronized (lock) {
            return state == State.CONNECTING;
        }
    }

    // Re-runs connect() every 10 seconds via message 2
    void scheduleHeartbeat() {
        // Removing first keeps at most one pending tick.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    public void publish(PublishMessage msg) {
        handler.obtainMessage(1, msg)
                .sendToTarget();
    }


    void connect(String clientId) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Without an active connected network the state becomes DISCONNECTED and no attempt is
        // made; a later message 2 or 5 tries again.
        boolean isConnected = networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
        if (!isConnected) {
            setState(State.DISCONNECTED);
            return;
        }

        // When already CONNECTED the listener is re-notified directly, bypassing setState's change
        // check.
        if (getState() == State.CONNECTED) {
            listener.onStateChanged(State.CONNECTED);
            return;
        }

        if (getState() == State.CONNECTING) {
            return;
        }

        // A null or empty id, as left by message 4, stops the attempt here.
        if (clientId == null || clientId.isEmpty()) {
            Log.d(TAG, "已强制下线, 取消连接");
            return;
        }
        //连接
        MqttConnectOptions options = new MqttConnectOptions();
        // A non-clean session keeps broker-side subscriptions for this id across reconnects;
        // connection timeout is 10 seconds and keep-alive 180 seconds.
        options.setCleanSession(false);
        options.setConnectionTimeout(10);//超时时间
        options.setKeepAliveInterval(180);
        try {
            // The callback is installed before connecting on each attempt, so arrivals and
            // connection loss route back through this manager.
            client.setCallback(new MqttConnectCallback(this));
            Log.d(TAG, "Connecting");
            setState(State.CONNECTING);
            // When the client already reports connected the connect call is skipped, yet the state
            // still advances to CONNECTED and onConnected(null) fires.
            if (!client.isConnected())
                client.connect(options);
            Log.d(TAG, "Connected");
            setState(State.CONNECTED);
            listener.onConnected(null);
        } catch (Exception e) {
            Log.e(TAG, "connect", e);
            setState(State.DISCONNECTED);
            listener.onConnected(e);
        }
    }

    public void subscribe(List<TopicQos> topic) {
        handler.obtainMessage(9, topic)
                .sendToTarget();
    }

    /**
     * Splits the list by isSubscribe into one batched subscribe followed by one batched
     * unsubscribe; an empty half makes no call and no callback. For example [subscribe a with QoS
     * 0, unsubscribe b] yields subscribe({a}, {0}) then unsubscribe({b}).
     */
    void applySubscriptions(List<TopicQos> topic) {
        List<TopicQos> s = new ArrayList<>();
        List<TopicQos> u = new ArrayList<>();
        for (TopicQos it : topic) {
            if (it.isSubscribe)
                s.add(it);
            else
                u.add(it);
        }

        Log.d(TAG, "订阅: " + s);
        if (!s.isEmpty()) {
            String[] topics = new String[s.size()];
            int[] qos = new int[s.size()];
            for (int i = 0; i < s.size(); i++) {
                TopicQos it = s.get(i);
                topics[i] = it.topic;
                qos[i] = it.qos;
            }
            try {
                if (client == null) {
                    throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
                }
                client.subscribe(topics, qos);
                listener.onSubscribed(null);
            } catch (MqttException e) {
                listener.onSubscribed(e);
            }
        }
        Log.d(TAG, "取消订阅: " + u);
        if (!u.isEmpty()) {
            String[] topics = new String[u.size()];
            for (int i = 0; i < u.size(); i++) topics[i] = u.get(i).topic;
            try {
                if (client == null) {
                    throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
                }
                client.unsubscribe(topics);
                listener.onUnSubscribed(null);
            } catch (MqttException e) {
                listener.onUnSubscribed(e);
            }
        }
    }

    /**
     * Set and cleared by MqttHandler messages 3 and 4.
     */
    MqttClient client;

    /**
     * Extending MqttCallback lets one object also receive the arrivals, connection loss and
     * delivery completions forwarded by MqttConnectCallback and message 8.
     */
    public interface MqttListener extends MqttCallback {
        void onStateChanged(State newState);

        void onConnected(Throwable t);

        void onPublishing(PublishMessage obj, IMqttToken token);

        void onPublishError(PublishMessage message, Throwable t);

        void onSubscribed(Throwable t);
        void onUnSubscribed(Throwable t);
    }

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        UNKNOWN
    }
}
