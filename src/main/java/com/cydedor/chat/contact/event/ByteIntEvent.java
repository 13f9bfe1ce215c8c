/*
 * Carries a byte type, which is private with no getter, and a public int value.
 */
package com.cydedor.chat.contact.event;

public final class ByteIntEvent {
    private byte type;
    public  int  value;

    public ByteIntEvent(byte type, int value) {
        this.type = type;
        this.value = value;
    }
}
