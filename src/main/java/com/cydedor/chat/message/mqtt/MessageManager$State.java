package com.cydedor.chat.message.mqtt;

public enum MessageManager$State {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    UNKNOWN
}
