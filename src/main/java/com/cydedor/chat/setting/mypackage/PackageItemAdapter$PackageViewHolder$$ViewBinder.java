/*
 * Binds a package row's text view for ButterKnife. bind requires the textTxt view and stores it in
 * mTextView, and unbind clears that field so the holder drops the view.
 */
package com.cydedor.chat.setting.mypackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class PackageItemAdapter$PackageViewHolder$$ViewBinder<T extends PackageItemAdapter.PackageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTxt, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textTxt, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
