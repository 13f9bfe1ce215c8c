/*
 * A debounced click handler, created with SettingActivity's view binder, that passes each click on
 * its view to the activity's onClickFeedBack along with the clicked view.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedBackClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    FeedBackClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickFeedBack(view);
    }
}
