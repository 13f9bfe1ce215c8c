/*
 * Event with no fields; only its type tells listeners what happened.
 */
package com.cydedor.chat.event;

public final class ExitEvent {
}
