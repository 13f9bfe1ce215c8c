/*
 * Click handler for a recharge-screen view that calls the activity's argument-free onClick;
 * extending DebouncingOnClickListener makes rapid repeated taps be ignored until the first has
 * been handled.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyRechargeClickListener extends DebouncingOnClickListener {
  final MyRechargeActivity$$ViewBinder binder;
  final MyRechargeActivity activity;
  MyRechargeClickListener(MyRechargeActivity$$ViewBinder binder, MyRechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public final void doClick(View view) {
    activity.onClick();
  }
}
