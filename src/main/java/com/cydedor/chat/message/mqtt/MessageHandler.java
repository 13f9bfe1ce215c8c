/*
 * Runs work queued for MessageManager on the Looper it is given, choosing the job from the
 * message's what code and returning after each one. Some jobs change shared state:
 * AccountManager's loggedIn flag, the session, and Constants.offlineMode. Others build topic lists
 * for the MQTT manager, and one publishes a device-status packet. MessageMqttListener posts code
 * 11 three seconds after client-code notices, code 12 three seconds after a subscribe succeeds,
 * and code 14 on connect when sends are pending.
 */
package com.cydedor.chat.message.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.event.ExitEvent;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.ByteUtils;
import com.cydedor.common.log.Logger;
import com.cydedor.ichat.mqtt.TopicQos;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

final class MessageHandler extends Handler {

    final MessageManager messageManager;

    MessageHandler(MessageManager messageManager, Looper looper) {
        super(looper);
        this.messageManager = messageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared only in code 10 when AppSettings mode is 1. Code 8 reads the mode the same way,
        // so both send false in mode 1 and true otherwise.
        boolean enabled = true;
        MessageManager messageManager = this.messageManager;
        switch (msg.what) {
            case 1:
                messageManager.addMessage((MessageData) msg.obj);
                return;
            case 5:
                int clientCode = msg.arg1;
                UserInfoData currentUserInfo = AccountManager.getInstance().currentUserInfo;
                Logger.info("MessageManager", "doOffline: randInt=" + clientCode + ", my_randInt=" + currentUserInfo.localCode);
                // arg1 carries a client code. The session is ended only when it differs from the
                // current user's localCode, so a matching code changes nothing.
                if (currentUserInfo.localCode != clientCode) {
                    AccountManager.getInstance().logout();
                    messageManager.stop();
                    EventBus.getDefault().post(new ExitEvent());
                    Constants.offlineMode = true;
                }
                return;
            case 9:
                int currentUserId = msg.arg1;
                // Unsubscribes group topics 0 through 4 for the user id in arg1. The unsubscribe
                // entries go through the same subscribe call as subscriptions.
                ArrayList<TopicQos> unsubscribeList = new ArrayList<>();
                unsubscribeList.add(TopicQos.unsubscribe(MessageManager.buildGroupTopic(currentUserId, 0)));
                unsubscribeList.add(TopicQos.unsubscribe(MessageManager.buildGroupTopic(currentUserId, 1)));
                unsubscribeList.add(TopicQos.unsubscribe(MessageManager.buildGroupTopic(currentUserId, 2)));
                unsubscribeList.add(TopicQos.unsubscribe(MessageManager.buildGroupTopic(currentUserId, 3)));
                unsubscribeList.add(TopicQos.unsubscribe(MessageManager.buildGroupTopic(currentUserId, 4)));
                messageManager.mqttManager.subscribe(unsubscribeList);
                return;
            case 8:
                List<TopicQos> subscribeList = MessageManager.buildUserTopics(msg.arg1, AppSettings.getMode() == 1 ? false : enabled);
                messageManager.mqttManager.subscribe(subscribeList);
                return;
            case 10:
                ArrayList<TopicQos> subscribeList3 = new ArrayList<>();
                if (AppSettings.getMode() == 1) {
                    enabled = false;
                }
                subscribeList3.addAll(messageManager.buildCurrentTopics(enabled));
                subscribeList3.addAll(MessageManager.buildGroupTopics(enabled));
                messageManager.mqttManager.subscribe(subscribeList3);
                return;
            case 11:
                // The listener re-arms this code three seconds after every client-code notice, so
                // loggedIn stays set until three seconds after the last one.
                AccountManager.getInstance().loggedIn = false;
                return;

            case 12:
                Logger.info("MessageManager", "requestStatus " + messageManager.userId);
                String imei = Constants.getImei();
                String imsi = Constants.getImsi();
                int imeiSize = MessageManager.safeLength(imei);
                int imsiSize = MessageManager.safeLength(imsi);
                String sn = Constants.getDeviceId();
                String manufaturer = Constants.getManufacturer();
                int snSize = MessageManager.safeLength(sn);
                int manufaturerSize = MessageManager.safeLength(manufaturer);
                Logger.info("MessageManager", "getRqeustStatusInfo imei=" + imei + ",imsi=" + imsi + ",manufaturer=" + manufaturer + ",sn=" + sn);
                // Byte 0 is the header, bytes 1..4 the user id, byte 5 the value 1, and the
                // packStrings output starts at byte 6. The buffer holds the four safeLength values
                // plus 10, which leaves the packed block those lengths plus 4 bytes; anything
                // longer makes arraycopy throw IndexOutOfBoundsException. Example: lengths 15, 15,
                // 10 and 6 give a 56-byte buffer with room for 50 packed bytes.
                byte[] mBuffer = new byte[((imeiSize + 10) + imsiSize) + snSize + manufaturerSize];
                mBuffer[0] = MessageHeader.combineHeader((byte) 21, (byte) 0);
                System.arraycopy(ByteUtils.intToBytes(messageManager.userId), 0, mBuffer, 1, 4);
                mBuffer[5] = (byte) 1;
                byte[] extra = MessageManager.packStrings(imei, imsi, manufaturer, sn);
                System.arraycopy(extra, 0, mBuffer, 6, extra.length);
                messageManager.publish("C/S/OPERATESERVER/0", mBuffer);
                return;

            case 13:
                messageManager.onSendTimeout((MessageData) msg.obj);
                return;
            case 14:
                messageManager.resendPendingMessages();
                return;
            default:
                return;
        }
    }
}
