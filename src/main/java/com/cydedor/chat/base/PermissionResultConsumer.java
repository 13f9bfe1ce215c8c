package com.cydedor.chat.base;

import io.reactivex.functions.Consumer;

/**
 * Permission result consumer.
 */
final class PermissionResultConsumer implements Consumer {

    /**
     * The activity on which the permission is granted.
     */
    final BaseActivity activity;

    /**
     * The callback to fire when the permission is granted or refused.
     */
    final OnPermissionCallback callback;

    /**
     * Constructor.
     *
     * @param activity     The activity.
     * @param listener     The permission request callback.
     */
    PermissionResultConsumer(BaseActivity activity,
                             OnPermissionCallback listener) {
        this.activity = activity;
        this.callback = listener;
    }

    @Override
    public final void accept(Object granted) throws Exception {
        if (callback != null) {
            if ((boolean) granted) {
                callback.onGranted();
            } else {
                callback.onRefused();
            }
        }
    }
}
