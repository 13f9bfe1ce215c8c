/*
 * Binds mRootView of PaySelectView to the view with id rootView, failing if it is absent, and
 * unbind sets the field back to null.
 */
package com.cydedor.chat.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class PaySelectView$$ViewBinder<T extends PaySelectView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Casts to LinearLayout, which is the declared type of mRootView.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
  }
}
