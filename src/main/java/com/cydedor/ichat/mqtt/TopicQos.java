/*
 * Describes one subscription change for MqttManager.subscribe, which splits a list of these into a
 * batched subscribe and unsubscribe. Instances come only from the two factories; unsubscribe
 * entries carry QoS 1, which applySubscriptions ignores because unsubscribing takes only topics.
 */
package com.cydedor.ichat.mqtt;

public final class TopicQos {
    String topic;
    int qos;
    boolean isSubscribe;

    private TopicQos() {
    }

    private TopicQos(String topic, int qos, boolean isSubscribe) {
        this.topic = topic;
        this.qos = qos;
        this.isSubscribe = isSubscribe;
    }

    public static TopicQos unsubscribe(String topic) {
        return new TopicQos(topic, 1, false);
    }

    public static TopicQos subscribe(String topic, int i) {
        return new TopicQos(topic, i, true);
    }

    @Override
    public final String toString() {
        return "TopicQos{" +
                "topic='" + topic + '\'' +
                ", qos=" + qos +
                ", isSubscribe=" + isSubscribe +
                '}';
    }
}
