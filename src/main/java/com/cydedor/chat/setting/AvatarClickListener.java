/*
 * A debounced click handler, created with UserInfoActivity's view binder, that passes each click
 * on its view straight to the activity's onAvatarClick along with the clicked view.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AvatarClickListener extends DebouncingOnClickListener {
    final UserInfoActivity$$ViewBinder binder;
    final UserInfoActivity activity;

    AvatarClickListener(UserInfoActivity$$ViewBinder binder, UserInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onAvatarClick(view);
    }
}
