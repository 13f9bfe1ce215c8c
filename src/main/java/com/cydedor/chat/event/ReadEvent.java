/*
 * Base event with default values: code 0 and null data.
 */
package com.cydedor.chat.event;

public final class ReadEvent extends BaseEvent {
}
