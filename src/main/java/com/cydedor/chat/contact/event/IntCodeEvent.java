/*
 * Wraps a single public int value as an event.
 */
package com.cydedor.chat.contact.event;

public final class IntCodeEvent {
    public int value;

    public IntCodeEvent(int value) {
        this.value = value;
    }
}
