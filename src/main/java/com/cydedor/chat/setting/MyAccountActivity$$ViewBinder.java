/*
 * Finds the view with id changePswId and attaches a debouncing click listener that calls the
 * target's onChangePswClick; findRequiredView fails with the given description if that id is
 * absent.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class MyAccountActivity$$ViewBinder<T extends com.cydedor.chat.setting.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.changePswId, "method 'onChangePswClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onChangePswClick();
            }
        });
    }

    /**
     * Nothing to clear, since no view is kept in a field of the target.
     */
    @Override public void unbind(T target) {
    }
}
