/*
 * ButterKnife binder for InputTextActivity. bind looks up the inputEdit view in the given source
 * and assigns it to mInputEdit, and throws if the view is absent. unbind clears the field.
 */
package com.cydedor.chat.base;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class InputTextActivity$$ViewBinder<T extends InputTextActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inputEdit, "field 'mInputEdit'");
    target.mInputEdit = (EditText) finder.castView(view, R.id.inputEdit, "field 'mInputEdit'");
  }

  @Override public void unbind(T target) {
    target.mInputEdit = null;
  }
}
