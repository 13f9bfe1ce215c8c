/*
 * Wraps a view so that its clicks go to an ActionClickListener built with this action, and holds a
 * listener and a state value.
 */
package com.cydedor.chat.base;

import android.view.View;

public final class Action {
    public View view;
    public int state = 0;
    public OnActionClickListener listener;

    public Action(View view) {
        this.view = view;
        this.view.setOnClickListener(new ActionClickListener(this));
    }

    public interface OnActionClickListener {
        void onActionClicked(Action action);
    }
}
