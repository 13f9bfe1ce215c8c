package com.cydedor.chat.base;

import android.view.View;

/**
 * Negative button click listener.
 */
final class DialogNegativeClickListener implements View.OnClickListener {

    /**
     * The dialog on which the listener will be attached to.
     */
    final BaseDlgFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The dialog fragment.
     */
    DialogNegativeClickListener(BaseDlgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
        if (fragment.cancelListener != null) {
            fragment.cancelListener.onClick(v);
        }
    }
}
