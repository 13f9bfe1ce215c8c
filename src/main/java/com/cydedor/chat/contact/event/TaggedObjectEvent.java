/*
 * A BaseEvent that passes its code and object unchanged to BaseEvent.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.event.BaseEvent;

public final class TaggedObjectEvent extends BaseEvent {
    public TaggedObjectEvent(int code, Object object) {
        super(code, object);
    }
}
