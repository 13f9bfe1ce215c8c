/*
 * A BaseEvent that adds nothing and is built through BaseEvent's no-argument constructor.
 */
package com.cydedor.chat.contact.event;

import com.cydedor.chat.event.BaseEvent;

public final class EmptyEvent extends BaseEvent {
}
