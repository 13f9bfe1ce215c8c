package com.cydedor.chat.message;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.PasswordEncoder;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

/**
 * The app's account logged in as after a login (login, initDbService, ChatService), and a second
 * account as a plain MQTT client speaking the app's payload format.
 */
final class ChatSession {
    private static final AtomicInteger PHONES = new AtomicInteger(13900000);

    final Backend backend;
    final Backend.User me;
    final Backend.User peer;
    final MqttClient peerClient;
    final LinkedBlockingQueue<Object[]> peerInbox = new LinkedBlockingQueue<>();

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Starts a screen, which close() ends: a screen left open would keep taking the app's events. */
    <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    ChatSession() throws Exception {
        backend = StandIn.start();
        String phone = "+86" + PHONES.incrementAndGet();
        me = backend.addUser(phone, PasswordEncoder.encode("pw"));
        peer = backend.addUser("+86" + PHONES.incrementAndGet(), PasswordEncoder.encode("pw"));
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login(1, phone, "pw", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null && AccountManager.getInstance().currentUserInfo != null);
        MainApp app = (MainApp) RuntimeEnvironment.application;
        app.initDbService();
        FriendData friend = new FriendData();
        friend.userId = peer.id;
        friend.nickName = "peer";
        ContactManager.getInstance().saveFriend(friend);
        Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        MessageManager manager = MessageManager.getInstance();
        java.lang.reflect.Field connected = MessageManager.class.getDeclaredField("connected");
        connected.setAccessible(true);
        // moves the clock on, so that a first connect that fails is retried by the app's 10 s heartbeat
        await(() -> connected.getBoolean(manager));

        peerClient = new MqttClient("tcp://127.0.0.1:" + Backend.MQTT_PORT, "p" + peer.id, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        peerClient.connect(options);
        peerClient.subscribe(new String[]{"C/A/" + peer.id + "/+", "C/G/+/+"}, new int[]{1, 1},
                new org.eclipse.paho.client.mqttv3.IMqttMessageListener[]{this::arrived, this::arrived});
    }

    private void arrived(String topic, MqttMessage message) {
        peerInbox.add(new Object[]{topic, message.getPayload()});
    }

    /** The next packet the peer receives: {topic, payload}. */
    Object[] nextForPeer() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object[] got;
        while ((got = peerInbox.poll(10, TimeUnit.MILLISECONDS)) == null) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) throw new AssertionError("nothing reached the peer");
        }
        return got;
    }

    /**
     * Runs the main looper until the condition holds, moving the clock on as it goes, so the app's
     * delayed messages (queue interval, reconnect) come due; for at most ten seconds.
     */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** A packet as the app lays it out: header, sender, time in seconds, body. */
    static byte[] packet(int header, int sender, long seconds, byte[] body) {
        return ByteBuffer.allocate(9 + body.length).put((byte) header).putInt(sender).putInt((int) seconds).put(body).array();
    }

    void peerSendsText(String topic, String text, Charset charset) throws Exception {
        peerClient.publish(topic, new MqttMessage(packet(0, peer.id, System.currentTimeMillis() / 1000, text.getBytes(charset))));
    }

    void close() throws Exception {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        // The send queue waits a second between messages; let that pass before the clock is reset
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(50);
        stopMessaging();
        peerClient.disconnect();
        peerClient.close();
    }

    /**
     * Stops the app's MQTT session and waits until its thread has done so: Robolectric drops what a
     * looper still holds when a test ends, and a stop dropped so leaves the old client connected and
     * the manager's state CONNECTED, in which the next session's client is never connected.
     */
    static void stopMessaging() throws Exception {
        MessageManager.getInstance().stop();
        java.util.concurrent.CountDownLatch stopped = new java.util.concurrent.CountDownLatch(1);
        MessageManager.getInstance().mqttManager.handler.post(stopped::countDown);
        if (!stopped.await(10, TimeUnit.SECONDS)) throw new AssertionError("the MQTT session did not stop");
    }
}
