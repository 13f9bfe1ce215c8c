/*
 * Event carrying one position index, readable only through getIndex.
 */
package com.cydedor.chat.event;

public final class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
