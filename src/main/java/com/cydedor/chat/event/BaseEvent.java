/*
 * Base for events that carry an integer code and a free-form payload; the no-argument constructor
 * gives code 0 and null data.
 */
package com.cydedor.chat.event;

public abstract class BaseEvent {
    public int code;
    public Object data;

    public BaseEvent() {
        this(0, null);
    }

    public BaseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
