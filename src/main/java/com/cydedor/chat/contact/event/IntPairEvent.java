/*
 * Carries two public int values, first and second, set together.
 */
package com.cydedor.chat.contact.event;

public final class IntPairEvent {
    public int first;
    public int second;

    public IntPairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
