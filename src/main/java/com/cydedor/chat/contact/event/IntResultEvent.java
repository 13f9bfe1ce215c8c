/*
 * Wraps a single public int value as an event.
 */
package com.cydedor.chat.contact.event;

public final class IntResultEvent {
    public int value;

    public IntResultEvent(int value) {
        this.value = value;
    }
}
