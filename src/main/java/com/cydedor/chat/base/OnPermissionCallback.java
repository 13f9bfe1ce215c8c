/*
 * Adds a refusal callback to OnGrantedCallback for callers that react to denied permissions.
 */
package com.cydedor.chat.base;

public interface OnPermissionCallback extends OnGrantedCallback {
    void onRefused();
}
