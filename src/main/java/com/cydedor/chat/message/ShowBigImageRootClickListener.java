/*
 * Butter Knife debounced listener that holds the view binder and the big image activity. It passes
 * each accepted click on the root layout to onRootLayoutClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShowBigImageRootClickListener extends DebouncingOnClickListener {
    final ShowBigImageActivity$$ViewBinder binder;
    final ShowBigImageActivity activity;

    ShowBigImageRootClickListener(ShowBigImageActivity$$ViewBinder binder, ShowBigImageActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onRootLayoutClick(view);
        return;
    }
}
