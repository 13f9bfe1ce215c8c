/*
 * Holds one outgoing publish, queued by MqttManager.publish and sent on the handler thread with
 * its qos and payload; the constructor fixes QoS 1 and messageId 1.
 */
package com.cydedor.ichat.mqtt;

public final class PublishMessage {
    public long messageId;
    public String topic;
    int qos;
    public Object userData;
    byte[] payload;

    public PublishMessage(String topic, byte[] payload) {
        this.messageId = 1;
        this.topic = topic;
        this.payload = payload;
        this.qos = 1;
    }

    @Override
    public final String toString() {
        return "MqttMsg{mId=" + messageId + ", mTopic='" + topic + "', mPayload.length=" + payload.length + ", mQos=" + qos + "}";
    }
}
