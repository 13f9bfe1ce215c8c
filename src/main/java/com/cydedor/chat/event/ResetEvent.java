/*
 * Base event fixed at code 0 with null data.
 */
package com.cydedor.chat.event;

public final class ResetEvent extends BaseEvent {
    public ResetEvent() {
        super(0, null);
    }
}
