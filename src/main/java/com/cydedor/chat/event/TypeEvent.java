/*
 * Base event with code 0 and the byte type boxed as its data.
 */
package com.cydedor.chat.event;

public final class TypeEvent extends BaseEvent {
    public TypeEvent(byte type) {
        super(0, type);
    }
}
