/*
 * Event carrying a single boolean flag, set through the constructor.
 */
package com.cydedor.chat.event;

public final class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
