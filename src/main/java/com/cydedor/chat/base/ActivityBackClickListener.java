package com.cydedor.chat.base;

import android.view.View;

/**
 * The {@link ActionBarActivity} back action click listener ({@link ActionBarActivity#onBackPressed()}).
 */
final class ActivityBackClickListener implements View.OnClickListener {

    /**
     * The activity on which the listener will be attached to perform back pressed.
     */
    final ActionBarActivity activity;

    /**
     * Constructor.
     *
     * @param activity The activity.
     */
    ActivityBackClickListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
