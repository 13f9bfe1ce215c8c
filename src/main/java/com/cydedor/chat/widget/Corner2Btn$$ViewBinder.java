/*
 * ButterKnife binder for Corner2Btn. It finds the required left and right buttons, stores them in
 * the target's fields and attaches a click listener object to each, built from this binder and the
 * target. unbind only drops the field references.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class Corner2Btn$$ViewBinder<T extends Corner2Btn> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, R.id.leftBtn, "field 'mLeftBtn'");
    view.setOnClickListener(new Corner2BtnFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.rightBtn, "field 'mRightBtn'");
    view.setOnClickListener(new Corner2BtnSecondClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mLeftBtn = null;
    target.mRightBtn = null;
  }
}
