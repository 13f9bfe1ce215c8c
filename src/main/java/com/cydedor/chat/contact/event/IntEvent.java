/*
 * A BaseEvent built from a code, with its object slot passed as null.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.event.BaseEvent;

public final class IntEvent extends BaseEvent {
    public IntEvent(int code) {
        super(code, null);
    }
}
