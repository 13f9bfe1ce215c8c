/*
 * Butter Knife binder that stores the required listview from source in FavoritesActivity's
 * mListView, failing if it is absent, and nulls the field on unbind.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
