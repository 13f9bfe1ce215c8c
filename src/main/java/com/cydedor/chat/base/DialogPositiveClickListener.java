package com.cydedor.chat.base;

import android.view.View;

/**
 * Positive button click listener.
 */
final class DialogPositiveClickListener implements View.OnClickListener {

    /**
     * The dialog on which the listener will be attached to.
     */
    final BaseDlgFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The dialog fragment.
     */
    DialogPositiveClickListener(BaseDlgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
        if (fragment.okListener != null) {
            fragment.okListener.onClick(v);
        }
    }
}
