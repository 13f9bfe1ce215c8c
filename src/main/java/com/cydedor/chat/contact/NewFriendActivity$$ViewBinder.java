/*
 * Binds NewFriendActivity's views from the layout: the container goes into mContainer, and click
 * listeners built with this binder and the target go on the search layout and the search field.
 */
package com.cydedor.chat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.containerId, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.containerId, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.searchLayoutId, "method 'onClickSearchLayout'");
        view.setOnClickListener(new SearchLayoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.searchEdtId, "method 'onClickSearchEdit'");
        view.setOnClickListener(new SearchEditClickListener(this, target));
    }

    @Override public void unbind(T target) {
        // Unbinding clears only mContainer; both click listeners stay on their views.
        target.mContainer = null;
    }
}
