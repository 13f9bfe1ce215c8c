/*
 * Topics plus optional QoS levels for handler messages 6 and 7.
 */
package com.cydedor.ichat.mqtt;

public final class SubscribeRequest {
    String[] topics;
    int[] qosLevels;
}
