/*
 * Passes only the clicked row position to the recharge activity's onClickItem, dropping the
 * parent, view and row id, so the activity resolves the selection from the position alone.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

final class MyRechargeItemClickListener implements AdapterView.OnItemClickListener {
  final MyRechargeActivity$$ViewBinder binder;
  final MyRechargeActivity activity;
  MyRechargeItemClickListener(MyRechargeActivity$$ViewBinder binder, MyRechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onClickItem(position);
  }
}
