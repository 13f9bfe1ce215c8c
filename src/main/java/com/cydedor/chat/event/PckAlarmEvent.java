/*
 * Event carrying one alarm type: text, image, audio or money.
 */
package com.cydedor.chat.event;

public final class PckAlarmEvent {
    public PckAlarmEvent.AlarmType alarmType;

    public PckAlarmEvent(PckAlarmEvent.AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public enum AlarmType {
        TEXT,
        IMAGE,
        AUDIO,
        MONEY
    }
}
