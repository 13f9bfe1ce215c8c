/*
 * Wraps a single public int value as an event.
 */
package com.cydedor.chat.contact.event;

public final class IntValueEvent {
    public int value;

    public IntValueEvent(int value) {
        this.value = value;
    }
}
