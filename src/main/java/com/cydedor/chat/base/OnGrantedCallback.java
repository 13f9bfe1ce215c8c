/*
 * Called when requested permissions are granted.
 */
package com.cydedor.chat.base;

public interface OnGrantedCallback {
    void onGranted();
}
