/*
 * Wraps a single public int value as an event.
 */
package com.cydedor.chat.contact.event;

public final class IntStateEvent {
    public int value;

    public IntStateEvent(int value) {
        this.value = value;
    }
}
