/*
 * Receives MQTT callbacks for MessageManager, turning arriving payloads into EventBus events and
 * manager calls and keeping MessageManager.connected in step. messageArrived branches on the topic
 * type from MessageManager.parseLastId: type 0 carries notifications, types 1 through 4 carry chat
 * messages, and other types are dropped. In both handled branches, bits 1..5 of the first payload
 * byte select a command, and most commands check the payload length before reading fields. The
 * connect and subscribe callbacks subscribe topics, request the client code and post delayed work
 * to MessageManager.handler.
 */
package com.cydedor.chat.message.mqtt;

import android.util.Log;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.event.ByteIntEvent;
import com.cydedor.chat.contact.event.ByteValueEvent;
import com.cydedor.chat.contact.event.GroupNicknameChanged;
import com.cydedor.chat.contact.event.IntCodeEvent;
import com.cydedor.chat.contact.event.IntPairEvent;
import com.cydedor.chat.contact.event.IntStateEvent;
import com.cydedor.chat.contact.event.IntStringEvent;
import com.cydedor.chat.contact.event.IntTextEvent;
import com.cydedor.chat.contact.event.IntValueEvent;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.event.EnableEvent;
import com.cydedor.chat.event.IndexEvent;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.event.TypeEvent;
import com.cydedor.chat.event.VisibilityEvent;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.setting.mypackage.MyPackageManager;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.ByteUtils;
import com.cydedor.common.log.Logger;
import com.cydedor.ichat.mqtt.MqttManager;
import com.cydedor.ichat.mqtt.PublishMessage;
import com.cydedor.ichat.mqtt.TopicQos;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class MessageMqttListener implements MqttManager.MqttListener {

    final MessageManager messageManager;

    MessageMqttListener(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    @Override
    public void onStateChanged(MqttManager.State oldState) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage payload) throws Exception {
        // The id is stored before decoding. The chat branch later uses it as the message id for
        // duplicate checks and logs.
        int lastMessageId = payload.getId();
        messageManager.lastMessageId = lastMessageId;
        int topicType = MessageManager.parseLastId(topic);
        byte[] body = payload.getPayload();
        switch (topicType) {
            case 0:
                if (body == null || body.length == 0) {
                    Logger.debug("MessageManager", "payload is empty");
                } else {
                    MessageManager messageManager = this.messageManager;
                    // the command code is held in bits 1..5 of the first byte
                    byte cmdCode = (byte) ((body[0] & 62) >>> 1);
                    // The limit of 4 keeps any slashes after the third one in the last part.
                    // Commands that read topicParts[2] take the group id from there. A topic with
                    // fewer than three parts, or a non-numeric third part, throws out of
                    // messageArrived, because this branch has no catch.
                    String[] topicParts = topic.split("/", 4);
                    Logger.info("MessageManager", "processNotifyMsg " + topic + ":" + ByteUtils.bytesToHexString(body));
                    AccountManager mgr = AccountManager.getInstance();
                    // Notices that name this account as the peer are logged and dropped rather
                    // than posted.
                    int userId = mgr.currentAccountId;
                    ByteValueEvent byteValueEvent;

                    // Example: a first byte of 0x2A masks to 42 and shifts to 21, which is case
                    // 0x15.
                    switch (cmdCode) {
                        case 0x03: {
                            Logger.info("MessageManager", "收到通知：删除好友" + ByteUtils.bytesToHexString(body));
                            // Needs at least six bytes: the command byte, byte 1 (passed on in the
                            // event as is), and the peer id in bytes 2..5.
                            if (body.length < 6) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            int peerId = MessageManager.readIntAt(body, 2);
                            if (peerId != userId ) {
                                EventBus.getDefault().post(new ByteIntEvent(body[1], peerId));
                                ConversationManager.getInstance().cancelNotification(peerId,false);
                            }else {
                                Logger.info("MessageManager", "删除好友数据错误:" + ByteUtils.bytesToHexString(body));
                            }
                            break;
                        }

                        case 0x02: {
                            Logger.info("MessageManager", "收到通知：添加好友" + ByteUtils.bytesToHexString(body));
                            // Seven or more bytes hold the peer id in 2..5, a text length at byte
                            // 6 and the text from byte 7. The check drops any text that would run
                            // past the end: in a 10-byte payload, length 3 reads bytes 7..9, while
                            // length 4 gives 6+4 >= 10 and is rejected. A six-byte payload carries
                            // only the peer id and is posted without text. Shorter payloads are
                            // rejected.
                            if (body.length >= 7) {
                                int peerId2 = MessageManager.readIntAt(body, 2);
                                int stringLen = body[6] & 255;
                                if (6 + stringLen >= body.length) {
                                    Logger.info("MessageManager", "添加好友消息数据错误:" + ByteUtils.bytesToHexString(body));
                                    return;
                                }
                                if(peerId2 != userId) {
                                    byteValueEvent = new ByteValueEvent(body[1], peerId2);
                                    // Once the check has passed, a 7-byte payload can only have
                                    // length 0, so both arms give an empty string.
                                    byteValueEvent.text = body.length > 7 ? new String(body, 7, stringLen) : "";
                                    EventBus.getDefault().post(byteValueEvent);
                                }else {
                                    Logger.info("MessageManager", "添加好友消息数据错误:" + ByteUtils.bytesToHexString(body));
                                }
                                return;
                            } else if (body.length == 6) {
                                int peerId3 = MessageManager.readIntAt(body, 2);

                                if(peerId3 != userId) {
                                    byteValueEvent = new ByteValueEvent(body[1], peerId3);
                                    EventBus.getDefault().post(byteValueEvent);
                                }else {
                                    Logger.info("MessageManager", "收到别人同意添加数据错误:" + ByteUtils.bytesToHexString(body));
                                }
                            } else {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            break;
                        }

                        case 0x04: {
                            Logger.info("MessageManager", "收到通知：发起群聊" + ByteUtils.bytesToHexString(body));
                            // Accepts exactly five bytes: the command byte and a group id in bytes
                            // 1..4.
                            if (body.length == 5) {
                                int groupId = MessageManager.readIntAt(body, 1);
                                EventBus.getDefault().post(new IntValueEvent(groupId));
                                break;
                            } else {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                        }

                        case 0x09: {
                            // The group id comes from the third topic segment, the member's user
                            // id from body bytes 1..4.
                            String groupNicknameId = topicParts[2];
                            Logger.info("MessageManager", "收到通知：修改群昵称" + ByteUtils.bytesToHexString(body));
                            if (body.length < 6) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            byte[] bytes = new byte[4];
                            System.arraycopy(body, 1, bytes, 0, 4);
                            int groupId2 = ByteUtils.bytesToInt(bytes);
                            // Byte 5 is the nickname length and must exactly match the bytes after
                            // it; for example, a 9-byte payload needs length 3. new String decodes
                            // with the platform's default charset.
                            int length = body[5] & 255;
                            bytes = new byte[length];
                            if (length != body.length - 6) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            } else {
                                System.arraycopy(body, 6, bytes, 0, length);
                                EventBus.getDefault().post(new GroupNicknameChanged(groupId2, Integer.valueOf(groupNicknameId), new String(bytes)));
                                break;
                            }
                        }
                        case 0x0a: {
                            String groupNoticeId = topicParts[2];
                            Logger.info("MessageManager", "收到通知：群公告" + ByteUtils.bytesToHexString(body));
                            // Byte 1 is the notice length and must equal the bytes that follow.
                            // Because of the three-byte minimum, an empty notice is rejected. The
                            // group-name command below accepts a two-byte payload with length 0
                            // and yields an empty name.
                            if (body.length < 3) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            int length = body[1] & 255;
                            byte[] bytes = new byte[length];
                            if (length != body.length - 2) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            } else {
                                System.arraycopy(body, 2, bytes, 0, length);
                                EventBus.getDefault().post(new IntTextEvent(Integer.valueOf(groupNoticeId), new String(bytes)));
                                break;
                            }
                        }
                        case 0x0b: {
                            String groupNicknameId2 = topicParts[2];
                            Logger.info("MessageManager", "收到通知：修改群名" + ByteUtils.bytesToHexString(body));
                            if (body.length < 2) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            int length = body[1] & 255;
                            byte[] bytes = new byte[length];
                            if (length != body.length - 2) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            } else {
                                System.arraycopy(body, 2, bytes, 0, length);
                                EventBus.getDefault().post(new IntStringEvent(Integer.valueOf(groupNicknameId2), new String(bytes)));
                                break;
                            }
                        }
                        case 0x0f: {
                            Logger.info("MessageManager", "收到通知：好友头像修改" + ByteUtils.bytesToHexString(body));
                            // Exactly five bytes. The int in bytes 1..4 is the only value posted.
                            if (body.length == 5) {
                                byte[] bytes2 = new byte[4];
                                System.arraycopy(body, 1, bytes2, 0, 4);
                                int version = ByteUtils.bytesToInt(bytes2);
                                EventBus.getDefault().post(new IntStateEvent(version));
                                return;
                            }
                            Log.e("MessageManager", "错误数据");
                            return;
                        }
                        case 0x05:
                            // This listener makes no length check for this command; the raw
                            // payload goes to MessageManager.
                            MessageManager.onGroupMemberAdded(body);
                            break;
                        case 0x06: {
                            byte[] bytes = body;
                            Logger.info("MessageManager", "收到通知：退群" + ByteUtils.bytesToHexString(bytes));
                            // Exactly five bytes. The int in bytes 1..4 is paired with the group
                            // id from the topic, and the topic id comes first in the event.
                            if (bytes.length == 5) {
                                byte[] bytes2 = new byte[4];
                                System.arraycopy(bytes, 1, bytes2, 0, 4);
                                int groupId3 = ByteUtils.bytesToInt(bytes2);
                                Integer groupId4 = Integer.valueOf(topicParts[2]);
                                EventBus.getDefault().post(new IntPairEvent(groupId4, groupId3));
                                break;
                            } else {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                        }
                        case 0x07: {
                            byte[] bytes3 = body;
                            MessageManager.onGroupMemberRemoved(bytes3);
                            break;
                        }
                        case 0x08: {
                            byte[] bytes = body;
                            Logger.info("MessageManager", "收到通知：解散群" + ByteUtils.bytesToHexString(bytes));
                            if (bytes.length == 5) {
                                byte[] bytes2 = new byte[4];
                                System.arraycopy(bytes, 1, bytes2, 0, 4);
                                int code = ByteUtils.bytesToInt(bytes2);
                                // Only a zero in bytes 1..4 posts the topic's group id. Any other
                                // value is dropped without a log.
                                if (code == 0) {
                                    EventBus.getDefault().post(new IntCodeEvent(Integer.valueOf(topicParts[2])));
                                    return;
                                }
                                return;
                            }
                            Log.e("MessageManager", "错误数据");
                            return;
                        }
                        case 0x11: {
                            if (body.length < 5) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            // When loggedIn is false, any client code except -1 arms the timeout
                            // in MessageManager, and -1 is only logged. When loggedIn is true, the
                            // notice is ignored.
                            int randInt = MessageManager.readIntAt(body, 1);
                            Logger.info("MessageManager", "收到通知：服务器返回随机数 randInt=" + randInt + "," + ByteUtils.bytesToHexString(body));
                            if (!mgr.loggedIn) {
                                if (randInt != -1) {
                                    messageManager.scheduleTimeout(randInt);
                                } else {
                                    Logger.info("MessageManager", "获取随机码失败");
                                }
                            } else {
                                Logger.info("MessageManager", "手动登录，不处理下线消息");
                            }
                            // Removing before re-posting keeps a single pending code 11, so a
                            // burst of notices clears loggedIn three seconds after the last one.
                            // That ends the window in which these notices are ignored. This step
                            // runs whether or not the code was used.
                            messageManager.handler.removeMessages(11);
                            messageManager.handler.sendEmptyMessageDelayed(11, 3000);
                            break;
                        }

                        case 0x0c: {
                            if (body.length < 5) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            int randInt2 = MessageManager.readIntAt(body, 1);
                            Logger.info("MessageManager", "收到通知: 下线clientCode: randInt=" + randInt2 + "," + ByteUtils.bytesToHexString(body));
                            if (!mgr.loggedIn) {
                                // Same as the client-code notice above, except that every value,
                                // -1 included, reaches scheduleTimeout.
                                messageManager.scheduleTimeout(randInt2);
                            } else {
                                Logger.info("MessageManager", "手动登录，不处理下线消息");
                            }
                            messageManager.handler.removeMessages(11);
                            messageManager.handler.sendEmptyMessageDelayed(11, 3000);
                            break;
                        }

                        case 0x14: {
                            if (body.length < 2) {
                                Log.e("MessageManager", "错误数据");
                                return;
                            }
                            // Byte 1 is the new mode. It is saved, posted and used to redo
                            // subscriptions only when it differs from the stored mode, so a
                            // repeated mode does nothing.
                            byte mode = body[1];
                            Logger.info("MessageManager", "收到通知：开关机 " + mode);
                            if (AppSettings.getMode() != mode) {
                                AppSettings.setMode(mode);
                                EventBus.getDefault().post(new TypeEvent(mode));
                                messageManager.subscribeByUserStatus(mode);
                            }
                            break;
                        }

                        case 0x15: {
                            Logger.info("MessageManager", "收到通知：服务器返回用户状态 " + ByteUtils.bytesToHexString(body));
                            // Handled only while Constants.initialized is false and the payload
                            // has at least three bytes; otherwise it returns without logging an
                            // error. Byte 1 is the mode and byte 2 the limit value.
                            if (!Constants.initialized && body.length > 2) {
                                byte userStatus = body[1];
                                if (AppSettings.getMode() != userStatus) {
                                    AppSettings.setMode(userStatus);
                                    EventBus.getDefault().post(new TypeEvent(userStatus));
                                }
                                byte userOnlineStatus = body[2];
                                AppSettings.setLimit(userOnlineStatus);
                                // Limit 0 clears the stored package, limit 1 fetches it for the
                                // current account through UserPackageCallback, and any other value
                                // changes neither.
                                if (userOnlineStatus == 0) {
                                    PackageAlarmManager.getInstance().userPackage = null;
                                } else if (userOnlineStatus == 1) {
                                    MyPackageManager.getInstance().getUserPackage(mgr.currentAccountId, false, new UserPackageCallback(messageManager));
                                }
                                Logger.info("MessageManager", "收到通知：服务器返回用户状态,userStatus=" + userStatus + ",userOnlineStatus=" + userOnlineStatus);
                                EventBus.getDefault().post(new IndexEvent(userOnlineStatus));
                                // Unlike command 0x14, this redoes subscriptions even when the
                                // mode is unchanged.
                                messageManager.subscribeByUserStatus(userStatus);
                                break;
                            } else {
                                return;
                            }
                        }

                        default:
                            Log.e("MessageManager", "unknown cmd" + ByteUtils.bytesToHexString(body));
                            break;
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:

                if (body == null || body.length == 0) {
                    Logger.debug("MessageManager", "payload is empty");
                } else {
                    MessageManager messageManager3 = this.messageManager;
                    // Same extraction as the notice branch: a first byte of 0x02 gives command 1,
                    // and 0x00 or 0x01 gives command 0.
                    byte command = (byte) ((body[0] & 62) >>> 1);
                    // Any exception in this branch is logged with the topic and payload and then
                    // swallowed, so it does not leave messageArrived.
                    try {
                        switch (command) {
                            case 0x00:
                                MessageData messageData;
                                messageData = MessageManager.decodeMessage(body, topicType);

                                // updateMessageTime returning true marks a message already
                                // received under lastMessageId, which is only logged. A null
                                // decode skips that call and ends at the error log below.
                                if (messageData == null || !MessageManager.updateMessageTime(messageManager3.lastMessageId, messageData)) {
                                    PackageAlarmManager.getInstance().deductForMessage(messageData);
                                    if (messageData != null && messageData.from > 0) {
                                        int peerId4 = messageData.from;
                                        // A message from a known friend is posted at once. For an
                                        // unknown sender, the friend lookup runs with a
                                        // FriendCheckCallback that holds the message, and nothing
                                        // is posted here. Senders with an id of 0 or below are
                                        // logged as errors.
                                        if (ContactManager.getInstance().findFriend(peerId4) != null) {
                                            EventBus.getDefault().post(new MessageEvent(messageData));
                                            return;
                                        }
                                        ContactManager.getInstance().getFriendInfo(AccountManager.getInstance().currentAccountId, peerId4, new FriendCheckCallback(messageManager3, messageData));
                                        return;
                                    }
                                    Log.e("MessageManager", "processSingleMsg error " + ByteUtils.bytesToHexString(body));
                                    return;
                                } else {
                                    Logger.debug("MessageManager", "processSingleMsg hasRecvSameMessage " + messageManager3.lastMessageId + " " + messageData.getRowId());
                                    return;
                                }

                            case 0x01:
                                int groupId = MessageManager.parseGroupId(topic);
                                // A group id of 0 taken from the topic counts as invalid, and the
                                // message is dropped before decoding.
                                if (groupId == 0) {
                                    Log.e("MessageManager", "processGroupMsg invalid topic " + topic + ", data=" + ByteUtils.bytesToHexString(body));
                                    return;
                                }
                                MessageData messageData2 = MessageManager.decodeMessage(body, topicType);
                                // The broker hands this account its own publish on the group's
                                // topic too: that message is already stored as sent.
                                if (messageData2 != null && messageData2.from == AccountManager.getInstance().currentAccountId) {
                                    return;
                                }
                                if (messageData2 == null || !MessageManager.updateMessageTime(messageManager3.lastMessageId, messageData2)) {
                                    PackageAlarmManager.getInstance().deductForMessage(messageData2);
                                    if (messageData2 != null && messageData2.from > 0) {
                                        Logger.info("MessageManager", "recv group msg msgId=" + messageManager3.lastMessageId + ", groupId=" + groupId + ": " + messageData2);
                                        // serverId is set to the group id only on this path. For an
                                        // unknown group, the id travels with the callback instead.
                                        if (GroupManager.getInstance().findGroup(groupId) != null) {
                                            messageData2.serverId = groupId;
                                            EventBus.getDefault().post(new MessageEvent(messageData2));
                                            return;
                                        }
                                        GroupManager.getInstance().fetchGroupInfo(groupId, new GroupJoinCallback(messageManager3,groupId,messageData2));
                                        return;
                                    }
                                    Log.e("MessageManager", "processGroupMsg error " + topic + "," + ByteUtils.bytesToHexString(body));
                                    return;
                                }
                                Logger.debug("MessageManager", "processGroupMsg hasRecvSameMessage " + messageManager3.lastMessageId + " " + messageData2.getRowId());
                                return;
                            default:
                                Log.e("MessageManager", "unknown cmd" + ByteUtils.bytesToHexString(body));
                                return;
                        }
                    } catch (Exception e2) {
                        Log.e("MessageManager", "process msg error " + topic + "," + ByteUtils.bytesToHexString(body), e2);
                        return;
                    }
                }
                break;
            default:
                // Payloads on other topic types are never processed; only an empty one is logged.
                if (body == null || body.length == 0) {
                    Logger.debug("MessageManager", "payload is empty");
                }
                break;
        }
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken token) {

    }

    @Override
    public final void connectionLost(Throwable t) {
        // connected is not cleared here. Only a failed onConnected or onSubscribed clears it, and
        // onConnected subscribes only while it is false.
        Logger.info("MessageManager", "connectionLost t=" + t);
        EventBus.getDefault().post(new EnableEvent(false));
    }

    @Override
    public void onPublishError(PublishMessage publish, Throwable e) {
        Logger.info("MessageManager", "onPublishError " + publish.topic + "," + e);
        // Every failed publish reports false, whatever its userData. A success is reported only
        // for publishes whose userData is a MessageData.
        messageManager.smsManager.onSendResult(false);
    }

    @Override
    public void onPublishing(PublishMessage publish, IMqttToken token) {
        if (publish.userData instanceof MessageData) {
            messageManager.smsManager.onSendResult(true);
        }
    }

    @Override
    public void onSubscribed(Throwable error) {
        Logger.info("MessageManager", "onSubscribed t=" + error);
        // A failed subscribe clears connected, so the next successful onConnected subscribes
        // again.
        if (error != null) {
            messageManager.connected = false;
            EventBus.getDefault().post(new EnableEvent(false));
            EventBus.getDefault().post(new VisibilityEvent(false));
            return;
        }
        messageManager.connected = true;
        EventBus.getDefault().post(new VisibilityEvent(true));

        // request the client code from the server
        Logger.info("MessageManager", "requestClientCode");
        // Five bytes: a header byte, then the user id in bytes 1..4.
        byte[] request = new byte[5];
        request[0] = MessageHeader.combineHeader((byte) 16, (byte) 0);
        System.arraycopy(ByteUtils.intToBytes(messageManager.userId), 0, request, 1, 4);
        messageManager.publish("C/S/HiChat/0", request);

        // Before initialization, the status request (handler code 12) is posted three seconds
        // later. Removing any pending one first leaves a single request when subscribes repeat.
        if(!Constants.initialized) {
            messageManager.handler.removeMessages(12);
            messageManager.handler.sendEmptyMessageDelayed(12, 3000);
        }
    }

    @Override
    public void onUnSubscribed(Throwable error) {
        if (error != null) {
            Logger.info("MessageManager", "onUnSubscribed t=" + error);
            EventBus.getDefault().post(new EnableEvent(false));
        }
    }

    @Override
    public final void onConnected(Throwable error) {
        Logger.info("MessageManager", "onConnected t=" + error);
        boolean isConnected = true;
        if (error == null) {
            MessageManager messageManager = this.messageManager;
            // Subscribes only while connected is false; onSubscribed sets it to true. The account
            // topic uses QoS 2, and the current and group topics get true as their flag rather
            // than the mode-dependent value the handler uses.
            if (!messageManager.connected) {
                ArrayList<TopicQos> topics = new ArrayList<>();

                topics.add(TopicQos.subscribe(MessageManager.buildAccountTopic(messageManager.userId, 0), 2));
                topics.addAll(messageManager.buildCurrentTopics(true));
                topics.addAll(MessageManager.buildGroupTopics(true));
                messageManager.mqttManager.subscribe(topics);
            }
            MessageManager messageManager2 = this.messageManager;
            // Pending sends are retried through handler code 14, so the resend runs on the
            // handler's Looper and not in this callback.
            if (!messageManager2.pendingSendList.isEmpty()) {
                messageManager2.handler.sendEmptyMessage(14);
            }
        }
        // isConnected is never changed, so this posts the value of error == null.
        EventBus.getDefault().post(new EnableEvent(error == null ? isConnected : false));
        if (error != null) {
            this.messageManager.connected = false;
            EventBus.getDefault().post(new VisibilityEvent(false));
        }
    }
}
