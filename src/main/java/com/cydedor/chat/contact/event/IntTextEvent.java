/*
 * Carries an int code and a text string, both public.
 */
package com.cydedor.chat.contact.event;

public final class IntTextEvent {
    public int    code;
    public String text;

    public IntTextEvent(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
