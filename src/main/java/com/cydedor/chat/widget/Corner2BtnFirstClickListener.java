/*
 * Passes each click that the debouncing base class lets through on to the button's own onClick,
 * along with the clicked view.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Corner2BtnFirstClickListener extends DebouncingOnClickListener {
  final Corner2Btn$$ViewBinder binder;
  final Corner2Btn button;

  Corner2BtnFirstClickListener(Corner2Btn$$ViewBinder binder,
      Corner2Btn button) {
    this.binder = binder;
    this.button = button;
  }

  @Override
  public final void doClick(View view) {
    this.button.onClick(view);
  }
}
