package com.cydedor.chat.base;

import android.view.View;

/**
 * {@link Action} click listener.
 */
final class ActionClickListener implements View.OnClickListener {

    /**
     * The action to dispatch clicks to.
     */
    final Action action;

    /**
     * Constructor.
     *
     * @param action The action the listener serves.
     */
    ActionClickListener(Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action.listener != null) {
            action.listener.onActionClicked(action);
        }
    }
}
