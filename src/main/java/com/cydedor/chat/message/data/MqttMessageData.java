package com.cydedor.chat.message.data;

import com.cydedor.chat.db.BaseDbData;

/**
 * One row of mqtt_message_table: the id of a received MQTT packet and its send time in seconds,
 * kept to drop packets that arrive twice.
 */
public class MqttMessageData extends BaseDbData {
    public int messageId;
    public int time;

    public MqttMessageData() {
    }

    public MqttMessageData(int messageId, int time) {
        this.messageId = messageId;
        this.time = time;
    }
}
