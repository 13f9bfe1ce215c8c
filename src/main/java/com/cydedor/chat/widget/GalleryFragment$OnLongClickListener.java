package com.cydedor.chat.widget;

/**
 * Receives the extra object of the page that was long-pressed.
 */
public interface GalleryFragment$OnLongClickListener {
    void onLongClick(Object obj);
}
