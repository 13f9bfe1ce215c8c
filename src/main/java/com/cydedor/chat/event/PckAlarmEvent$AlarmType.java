package com.cydedor.chat.event;

/**
 * The four alarm kinds a PckAlarmEvent can carry.
 */
public enum PckAlarmEvent$AlarmType {
    TEXT,
    IMAGE,
    AUDIO,
    MONEY
}
