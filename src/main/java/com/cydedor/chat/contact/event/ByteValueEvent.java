/*
 * Carries a byte type and an int value. text is public but the constructor leaves it null.
 */
package com.cydedor.chat.contact.event;

public final class ByteValueEvent {
    public byte   type;
    public String text;
    public int    value;

    public ByteValueEvent(byte type, int value) {
        this.type = type;
        this.value = value;
    }
}
