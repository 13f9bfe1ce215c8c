/*
 * Event carrying one enabled-or-disabled flag, set through the constructor.
 */
package com.cydedor.chat.event;

public final class EnableEvent {
    public boolean enabled;

    public EnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
