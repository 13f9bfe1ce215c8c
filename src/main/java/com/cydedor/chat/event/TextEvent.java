/*
 * Event carrying one string, set through the constructor.
 */
package com.cydedor.chat.event;

public final class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
