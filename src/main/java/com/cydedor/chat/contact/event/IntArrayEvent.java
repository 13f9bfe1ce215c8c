/*
 * Carries an int value, an int array and a String array. Both arrays are stored by reference.
 */
package com.cydedor.chat.contact.event;

public final class IntArrayEvent {
    public int value;
    public int[] ids;
    public String[] names;

    public IntArrayEvent(int value, int ids[], String names[]) {
        this.value = value;
        this.ids = ids;
        this.names = names;
    }
}
