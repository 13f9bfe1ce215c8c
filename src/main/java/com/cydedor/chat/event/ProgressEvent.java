/*
 * Base event whose code comes from the caller; its data is always null.
 */
package com.cydedor.chat.event;

public final class ProgressEvent extends BaseEvent {
    public ProgressEvent(int code) {
        super(code, null);
    }
}
