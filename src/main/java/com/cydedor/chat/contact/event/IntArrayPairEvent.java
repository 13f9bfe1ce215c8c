/*
 * Carries an int value and an int array, stored by reference.
 */
package com.cydedor.chat.contact.event;

public final class IntArrayPairEvent {
    public int value;
    public int[] ids;

    public IntArrayPairEvent(int value, int[] ids) {
        this.value = value;
        this.ids = ids;
    }
}
