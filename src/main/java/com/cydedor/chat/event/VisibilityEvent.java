/*
 * Event carrying one visible-or-hidden flag, set through the constructor.
 */
package com.cydedor.chat.event;

public final class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
