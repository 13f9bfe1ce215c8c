/*
 * Click handler for the recharge button that calls the activity's onRechargeClick, ignoring the
 * clicked view; extending DebouncingOnClickListener makes rapid repeated taps be ignored until the
 * first has been handled.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyRechargeRechargeClickListener extends DebouncingOnClickListener {
  final MyRechargeActivity$$ViewBinder binder;
  final MyRechargeActivity activity;
  MyRechargeRechargeClickListener(MyRechargeActivity$$ViewBinder binder, MyRechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public final void doClick(View view) {
    activity.onRechargeClick();
  }
}
