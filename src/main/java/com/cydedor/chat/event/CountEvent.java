/*
 * Event carrying a single count value, set once through the constructor.
 */
package com.cydedor.chat.event;

public final class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
