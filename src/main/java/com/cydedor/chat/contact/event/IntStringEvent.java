/*
 * Carries an int code and a message string, both public.
 */
package com.cydedor.chat.contact.event;

public final class IntStringEvent {
    public int    code;
    public String message;

    public IntStringEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
