package com.cydedor.chat.base;

/**
 * Action click listener.
 */
final class InputTextActionClickListener implements Action.OnActionClickListener {

    /**
     * The activity the listener serves.
     */
    final InputTextActivity activity;

    /**
     * Constructor.
     *
     * @param activity The activity the listener serves.
     */
    InputTextActionClickListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        InputTextActivity.returnInput(activity);
    }
}
