package com.cydedor.chat.widget;

/**
 * Called with the new state, after the image has been updated.
 */
public interface MyCompoundButton$OnCheckChangeListener {
    void onCheckChanged(boolean checked);
}
