package com.cydedor.chat.message.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.event.IntArrayEvent;
import com.cydedor.chat.contact.event.IntArrayPairEvent;
import com.cydedor.chat.contact.event.IntResultEvent;
import com.cydedor.chat.db.MqttMessageCollector;
import com.cydedor.chat.db.MqttMessageTable;
import com.cydedor.chat.event.NetworkEvent;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.IMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.MqttMessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.ByteUtils;
import com.cydedor.chat.utils.FileCopyUtil;
import com.cydedor.chat.utils.ImageCompressor;
import com.cydedor.ichat.mqtt.MqttManager;
import com.cydedor.ichat.mqtt.MqttManager.MqttListener;
import com.cydedor.ichat.mqtt.PublishMessage;
import com.cydedor.ichat.mqtt.TopicQos;
import com.cydedor.sms.OnSmsListener;
import com.cydedor.sms.SmsData;
import com.cydedor.sms.SmsSendQueue;

import de.greenrobot.event.EventBus;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MessageManager {

    public int userId = -1;
    int lastMessageId = -1;
    public boolean enabled = true;
    boolean connected = false;


    private OnSmsListener smsListener = new SmsStateListener(this);
    public MqttManager mqttManager;
    public MqttManager.MqttListener mqttListener = new MessageMqttListener(this);
    List<MessageData> pendingSendList = new ArrayList<>();
    SmsSendQueue smsManager = new SmsSendQueue("MessageManager", smsListener);
    private static MessageManager instance;
    private HandlerThread handlerThread;
    public Handler handler;

    private MessageManager() {
        if (MqttManager.instance == null) {
            MqttManager.instance = new MqttManager();
        }

        mqttManager = MqttManager.instance;

        handlerThread = new HandlerThread("MessageManager");
        handlerThread.start();
        handler = new MessageHandler(this, handlerThread.getLooper());
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * 停止 MQTT
     */
    public final void stop() {
        Logger.log("MessageManager", "stop");
        Log.d("MqttManager", "stop");
        mqttManager.handler.sendEmptyMessage(4);
        connected = false;
    }

    final List<TopicQos> buildCurrentTopics(boolean subscribe) {
        List<TopicQos> list = new ArrayList<TopicQos>();

        final String groupTopic = buildAccountTopic(userId, 1);
        list.add(subscribe ? TopicQos.subscribe(groupTopic, 1) : TopicQos.unsubscribe(groupTopic));
        final String systemTopic = buildAccountTopic(userId, 4);
        list.add(subscribe ? TopicQos.subscribe(systemTopic, 1) : TopicQos.unsubscribe(systemTopic));
        final UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
        final String imageTopic = buildAccountTopic(userId, 3);
        list.add(subscribe && userInfoData.receivePic ? TopicQos.subscribe(imageTopic, 1) : TopicQos.unsubscribe(imageTopic));
        final String audioTopic = buildAccountTopic(userId, 2);
        list.add(subscribe && userInfoData.receiveVoice ? TopicQos.subscribe(audioTopic, 1) : TopicQos.unsubscribe(audioTopic));
        return list;
    }


    public final void requestStatus(int userId) {
        handler.obtainMessage(8, userId, 0).sendToTarget();
    }


    public final void sendMessage(MessageData messageData) {
        Log.d("MessageManager", "sendMessage: " + messageData);

        /* 加入短信发送队列 */
        SmsSendQueue queue = smsManager;
        if (messageData != null) {
            if (!queue.isStart) {
                Log.e(queue.tag, "isStart=" + queue.isStart + ", add " + messageData + " failed");
            } else {
                if (messageData == null) {
                    throw new IllegalArgumentException(messageData + " can not be null");
                }
                SmsData smsData = new SmsData(messageData);
                Log.d(queue.tag, "addMsg " + smsData);
                queue.handler.obtainMessage(0, smsData).sendToTarget();
            }
        }

        /* 记录数据 */
        switch (messageData.messageType) {
            case 1: // 语音
                AudioMessage audioMessage = (AudioMessage) messageData.content;
                PackageAlarmManager.getInstance().deductDuration(audioMessage.duration);
                break;
            case 2: // 图片
                PackageAlarmManager.getInstance().deductForImage();
                break;
            case 0: // 文字
                TextMessage textMessage = (TextMessage) messageData.content;
                PackageAlarmManager.getInstance().deductForText(textMessage.text);
                break;
        }
    }

    final void addMessage(MessageData messageData) {
        Log.d("MessageManager", "addMessage: " + messageData);

        String topic = null;
        if (messageData.messageType == 2) {
            // 1.剪切和压缩图片
            ImageMessage imageMessage = (ImageMessage) messageData.content;
            boolean sendOriginal = imageMessage.original;
            if (messageData.status != 5) {
                String path = imageMessage.path;
                String name = UUID.randomUUID().toString();
                String imgDir = StoragePaths.getImageDir();
                String pic = imgDir + File.separator + name;
                String thumb = imgDir + File.separator + "th" + name;
                if (sendOriginal) {
                    File originFile = new File(path);
                    // 生成缩略图
                    try {
                        FileUtils.copyFile(originFile, new File(thumb));
                        imageMessage.thumbnailPath = thumb;
                    } catch (IOException e2) {
                        messageData.status = 3;
                        EventBus.getDefault().post(new MessageTimestamp());
                        return;
                    }
                    // 拷贝大图
                    try {
                        FileUtils.copyFile(originFile, new File(pic));
                        imageMessage.path = pic;
                    } catch (IOException e2) {
                        messageData.status = 3;
                        EventBus.getDefault().post(new MessageTimestamp());
                        return;
                    }
                } else {
                    boolean thumbCreated = ImageCompressor.createThumbnail(path, thumb); // 生成缩略图
                    imageMessage.thumbnailPath = thumb;
                    boolean origin = FileCopyUtil.compressImage(path, pic); // 拷贝大图
                    imageMessage.path = pic;
                    if (!thumbCreated || !origin) {
                        messageData.status = 3;
                        EventBus.getDefault().post(new MessageTimestamp());
                        EventBus.getDefault().post(new NetworkEvent());
                        return;
                    }
                }
                EventBus.getDefault().post(new MessageTimestamp());
            }

            if (messageData.status == 5) {
                // 压缩图片
                if (ImageCompressor.scaleBitmap(imageMessage.path, 1280) == null) {
                    messageData.status = 3;
                    EventBus.getDefault().post(new MessageTimestamp());
                    EventBus.getDefault().post(new NetworkEvent());
                    return;
                }
            }
        }

        /**
         * 组消息&个人消息
         */
        if (messageData.hasServerId()) {
            topic = buildGroupTopic(messageData.serverId, resolveQos(messageData.messageType));
        } else {
            topic = buildAccountTopic(messageData.to,
                    resolveQos(messageData.messageType));
        }

        // 更新状态
        messageData.status = 1;
        ConversationManager.getInstance().updateMessage(messageData);

        // 1.准备数据
        byte[] body = messageData.content.getData();
        byte[] mqttMessage = new byte[body.length + 9];
        // 1.1 消息头
        int messageHeader = 0;
        if (messageData.hasServerId()) {
            messageHeader = 1;
        }
        byte header = 0;
        switch (messageData.messageType) {
            case 1:
                header = MessageHeader.combineHeader((byte) messageHeader, (byte) 0x01);
                break;
            case 2:
                ImageMessage imageMessage = (ImageMessage) messageData
                        .content;
                header = MessageHeader.combineHeader(
                        (byte) messageHeader,
                        imageMessage.original ? (byte) 0x03
                                : (byte) 0x02);
                break;
            default:
                header = MessageHeader
                        .combineHeader((byte) messageHeader, (byte) 0x00);
                break;
        }
        mqttMessage[0] = header;

        // 1.2 用户ID
        byte[] temp = ByteUtils.intToBytes(messageData.from);
        // 1.3 时间
        long sendTime = messageData.time;
        int seconds = (int) (sendTime / 1000L);
        byte[] temp0 = ByteUtils.intToBytes(seconds);

        System.arraycopy(temp, 0, mqttMessage, 1, 4);
        System.arraycopy(temp0, 0, mqttMessage, 5, 4);
        // 1.4 内容
        System.arraycopy(body, 0, mqttMessage, 9, body.length);
        // 2.发布消息
        PublishMessage message = new PublishMessage(topic, mqttMessage);
        message.userData = messageData;

        /* MQTT */
        if (mqttManager.isConnected()) {
            mqttManager.publish(message);
        } else {
            pendingSendList.add(messageData);
            Log.d("MessageManager", "addMessage: mqtt断开 缓存消息: " + messageData + ", mPendingSendList.size=" + pendingSendList.size());
        }
    }

    static byte[] packStrings(String... strings) {
        int length = 0;
        for (int i = 0; i < 4; i++) {
            length += safeLength(strings[i]);
        }
        byte[] buf = new byte[length + 4];
        int index = 0;
        for (int i = 0; i < 4; i++) {
            String s = strings[i];
            int len = safeLength(s);
            buf[index++] = (byte) len;
            if (len > 0) {
                System.arraycopy(s.getBytes(), 0, buf, index, len);
                index += len;
            }
        }
        return buf;
    }

    static int safeLength(String s) {
        return s == null ? 0 : s.getBytes().length;
    }


    /**
     * 解析topic最后一段
     */
    static int parseLastId(String topic) {
        int index = -1;
        try {
            index = Integer.parseInt(topic.substring(topic.lastIndexOf("/") + 1));
        } catch (Exception e) {
            // 解析失败返回-1
        }
        return index;
    }

    static int readIntAt(byte[] data, int index) {
        final byte[] buf = new byte[4];
        System.arraycopy(data, index, buf, 0, buf.length);
        return ByteUtils.bytesToInt(buf);
    }

    /**
     * 构建 个人topic
     */
    static String buildAccountTopic(int userId, int messageType) {
        return new StringBuilder("C/A/").append(userId).append("/").append(messageType).toString();
    }

    /**
     * 构建 群组topic
     */
    static String buildGroupTopic(int groupId, int messageType) {
        return new StringBuilder("C/G/").append(groupId).append("/").append(messageType).toString();
    }

    static List<TopicQos> buildGroupTopics(boolean subscribe) {
        List<TopicQos> topics = new ArrayList<TopicQos>();
        List<GroupInfoData> groups = GroupManager.getInstance().groups;
        for (int i = 0; i < groups.size(); i++) {
            topics.addAll(buildUserTopics(groups.get(i).groupId, subscribe));
        }
        return topics;

    }

    /**
     * 获取消息类型对应的topic后缀
     */
    private static int resolveQos(int messageType) {
        switch (messageType) {
            case 0: //文字
                if (Constants.initialized) {
                    return 1;
                }
                return 4;
            case 1: //语音
                return 2;
            case 2: //图片
                return 3;
            default:
                return -1;
        }
    }

    /**
     * MQTT恢复连接后发送缓存消息
     */
    final void resendPendingMessages() {
        Log.d("MessageManager", "mqtt恢复连接, 发送缓存消息: " + pendingSendList.size());
        List<MessageData> pending = new ArrayList<>(pendingSendList);
        pendingSendList.clear();
        Iterator<MessageData> iterator = pending.iterator();
        while (iterator.hasNext()) {
            MessageData data = iterator.next();
            iterator.remove();
            addMessage(data);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final void onSendTimeout(MessageData data) {
        if (pendingSendList.remove(data)) {
            Log.d("MessageManager", "doTimeout: mPendingSendList remove " + data + ",size=" + pendingSendList.size());
        }
        // 发送失败
        data.status = 3;
        ConversationManager.getInstance().updateMessage(data);
    }

    final void publish(String topic, byte[] payload) {
        PublishMessage message = new PublishMessage(topic, payload);
        message.userData = payload;
        mqttManager.publish(message);
    }

    final void scheduleTimeout(int lastMessageId) {
        handler.removeMessages(5);
        Message message = handler.obtainMessage(5, lastMessageId, 0);
        handler.sendMessageDelayed(message, 1000);
    }

    final void subscribeByUserStatus(byte status) {
        Logger.log("MessageManager", "subscribleByUserStatus " + status);
        boolean subscribe = (status != 1);
        // 1. 当前
        List<TopicQos> current = buildCurrentTopics(subscribe);
        // 2. 组
        List<TopicQos> group = buildGroupTopics(subscribe);
        // 3. 合并
        List<TopicQos> all = new ArrayList<TopicQos>();
        all.addAll(current);
        all.addAll(group);
        mqttManager.subscribe(all);
    }


    static List<TopicQos> buildUserTopics(int userId, boolean subscribe) {
        List<TopicQos> topics = new ArrayList<TopicQos>();
        final String groupTopic = buildGroupTopic(userId, 0);
        topics.add(subscribe ? TopicQos.subscribe(groupTopic, 2) : TopicQos.unsubscribe(groupTopic));
        final String groupTopic1 = buildGroupTopic(userId, 1);
        topics.add(subscribe ? TopicQos.subscribe(groupTopic1, 1) : TopicQos.unsubscribe(groupTopic1));
        final String systemTopic = buildGroupTopic(userId, 4);
        topics.add(subscribe ? TopicQos.subscribe(systemTopic, 1) : TopicQos.unsubscribe(systemTopic));
        final UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
        final String imageTopic = buildGroupTopic(userId, 3);
        topics.add(subscribe && userInfoData.receivePic ? TopicQos.subscribe(imageTopic, 1) : TopicQos.unsubscribe(imageTopic));
        final String audioTopic = buildGroupTopic(userId, 2);
        topics.add(subscribe && userInfoData.receiveVoice ? TopicQos.subscribe(audioTopic, 1) : TopicQos.unsubscribe(audioTopic));
        return topics;
    }

    /**
     * 解析群组号(C/G/ 开头的 topic)
     */
    static int parseGroupId(String topic) {
        if (topic.startsWith("C/G/")) {
            String[] segments = topic.split("/");
            if (segments == null || segments.length != 4) {
                return 0;
            }

            try {
                return Integer.parseInt(segments[2]);
            } catch (NumberFormatException ignore) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 解析消息内容(解析MQTT消息中的header信息)
     */
    static MessageData decodeMessage(byte[] mqttMessage, int topicType) {
        int contentLength = mqttMessage.length;
        int messageType = 0;
        IMessage messageContent = null;

        byte header = mqttMessage[0];
        header = (byte) ((header & 0xc0) >>> 6);
        int senderId = MessageManager.readIntAt(mqttMessage, 1);
        long sendTime = MessageManager.readIntAt(mqttMessage, 5) * 1000L;
        switch (header) {
            case 0x01:
                messageType = 1;
                contentLength -= 9;
                messageContent = new AudioMessage(mqttMessage,
                        contentLength);
                break;
            case 0x02:
                messageType = 2;
                contentLength = mqttMessage.length;
                contentLength -= 9;
                messageContent = new ImageMessage(mqttMessage,
                        contentLength);
                break;
            case 0x03:
                messageType = 2;
                contentLength = mqttMessage.length;
                contentLength -= 9;
                ImageMessage message = new ImageMessage(mqttMessage,
                        contentLength, true);
                messageContent = message;
                break;
            case 0x00:
                messageType = 0;
                contentLength -= 9;
                messageContent = new TextMessage(mqttMessage,
                        contentLength, topicType);
                break;
            default:
                messageType = 0;
                messageContent = null;
                break;
        }
        if (messageContent != null) {
            final int currentAccountId = AccountManager.getInstance()
                    .currentAccountId;
            MessageData messageData = new MessageData(senderId,
                    currentAccountId, messageType);
            messageData.content = messageContent;
            messageData.pending = false;
            messageData.mentioned = true;
            messageData.time = sendTime;

            return messageData;
        }

        return null;
    }

    /**
     * 更新消息时间
     */
    static boolean updateMessageTime(int lastMessageId, MessageData messageData) {
        int sendTime = (int) (messageData.time / 1000L);
        final MqttMessageTable table = AppContext.getDatabase().mqttMessageTable;
        List<MqttMessageData> list = new ArrayList<MqttMessageData>(1);
        final String sql = "SELECT * FROM mqtt_message_table where message_id=" + lastMessageId;

        table.iterateBySql(new MqttMessageCollector(table, list), sql);
        if (list.size() > 1) {
            Log.e("MqttMessageTable", "getByMessageId " + lastMessageId + " has more than 1 data: " + list.size());
        }
        MqttMessageData data = list.isEmpty() ? null : list.get(0);
        if (data == null) {
            data = new MqttMessageData(lastMessageId, sendTime);
            table.insert(data);
            return false;
        } else {
            if (data.time == sendTime) {
                return true;
            }
            data.time = sendTime;
            table.update(data);
            return false;
        }
    }

    /**
     * 处理添加组成员通知(解析数据)
     */
    static void onGroupMemberAdded(byte[] payload) {
        Logger.log("MessageManager", "收到通知：群添加成员" + ByteUtils.bytesToHexString(payload));
        if (payload.length == 5) {
            int groupId = MessageManager.readIntAt(payload, 1);
            EventBus.getDefault().post(new IntResultEvent(groupId));
        } else if (payload.length < 9) {
            Log.e("MessageManager", "错误数据");
        } else {
            byte[] temp = new byte[4];
            // 1.群ID
            int groupId = -1;
            System.arraycopy(payload, 1, temp, 0, temp.length);
            groupId = ByteUtils.bytesToInt(temp);

            // 加入的成员大小
            System.arraycopy(payload, 5, temp, 0, temp.length);
            int size = ByteUtils.bytesToInt(temp);
            if (size < 0 || size > (payload.length - 9) / 4) {
                Log.e("MessageManager", "错误数据");
                return;
            }

            // 2.加入成员ID列表
            byte[] member = new byte[size * 4];
            if (member.length > payload.length - 9) {
                Log.e("MessageManager", "错误数据");
                return;
            }
            System.arraycopy(payload, 9, member, 0, member.length);
            int[] groupMembers = new int[size];
            for (int i = 0; i < groupMembers.length; i++) {
                System.arraycopy(member, i * 4, temp, 0, temp.length);
                groupMembers[i] = ByteUtils.bytesToInt(temp);
            }

            // 3.成员名称
            if (payload.length - 9 - member.length < temp.length) {
                Log.e("MessageManager", "错误数据");
                return;
            }
            System.arraycopy(payload, member.length + 9, temp, 0,
                    temp.length);
            int nameLength = ByteUtils.bytesToInt(temp);
            if (nameLength != payload.length - 13 - member.length) {
                Log.e("MessageManager", "错误数据");
                return;
            }
            byte[] name = new byte[nameLength];
            System.arraycopy(payload, member.length + 13, name, 0,
                    name.length);

            String groupName = new String(name);
            String[] groupMemberNames = groupName.split("\u0001", size);
            EventBus.getDefault().post(
                    new IntArrayEvent(groupId, groupMembers,
                            groupMemberNames));
        }
    }

    /**
     * 处理组员删除(解析数据)
     */
    static void onGroupMemberRemoved(byte[] payload) {
        Logger.log("MessageManager", "收到通知：群踢成员" + ByteUtils.bytesToHexString(payload));
        if (payload.length < 9) {
            Log.e("MessageManager", "错误数据");
        } else {
            byte[] temp = new byte[4];

            // 1.群ID
            int groupId = -1;
            System.arraycopy(payload, 1, temp, 0, temp.length);
            groupId = ByteUtils.bytesToInt(temp);

            // 删除的成员数量
            System.arraycopy(payload, 5, temp, 0, temp.length);
            int size = ByteUtils.bytesToInt(temp);
            if (size < 0 || size > (payload.length - 9) / 4) {
                Log.e("MessageManager", "错误数据");
                return;
            }

            // 2.删除成员ID列表
            byte[] member = new byte[size * 4];
            if (member.length != payload.length - 9) {
                Log.e("MessageManager", "错误数据");
                return;
            }
            System.arraycopy(payload, 9, member, 0, member.length);
            int[] groupMembers = new int[size];
            for (int i = 0; i < groupMembers.length; i++) {
                System.arraycopy(member, i * 4, temp, 0, temp.length);
                groupMembers[i] = ByteUtils.bytesToInt(temp);
            }

            EventBus.getDefault().post(new IntArrayPairEvent(groupId,
                    groupMembers));
        }
    }

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        UNKNOWN
    }
}
