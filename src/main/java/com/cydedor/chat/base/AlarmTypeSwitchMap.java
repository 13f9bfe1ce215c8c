/*
 * Maps each AlarmType ordinal to a case number (TEXT 1, IMAGE 2, AUDIO 3, MONEY 4) for switching
 * on an alarm type.
 */
package com.cydedor.chat.base;

import com.cydedor.chat.event.PckAlarmEvent;

/**
 * Maps {@link PckAlarmEvent.AlarmType} ordinals to switch case indexes.
 */
final class AlarmTypeSwitchMap {

    /**
     * Slots that are never set hold 0, which matches no case.
     */
    static final int[] $SwitchMap$com$spaceon$chat$event$PckAlarmEvent$AlarmType = new int[PckAlarmEvent.AlarmType.values().length];

    static {
        // Each constant has its own try block, so a constant missing from the enum at run time
        // throws NoSuchFieldError and leaves only its slot at 0.
        try {
            $SwitchMap$com$spaceon$chat$event$PckAlarmEvent$AlarmType[PckAlarmEvent.AlarmType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$spaceon$chat$event$PckAlarmEvent$AlarmType[PckAlarmEvent.AlarmType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$spaceon$chat$event$PckAlarmEvent$AlarmType[PckAlarmEvent.AlarmType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$spaceon$chat$event$PckAlarmEvent$AlarmType[PckAlarmEvent.AlarmType.MONEY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
