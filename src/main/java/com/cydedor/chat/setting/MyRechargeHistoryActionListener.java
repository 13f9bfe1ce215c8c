/*
 * Starts MyRechargeHistoryActivity from the recharge activity when its action is clicked; the
 * Action argument is ignored, so any action wired to this listener opens the same history screen.
 */
package com.cydedor.chat.setting;

import android.content.Intent;

import com.cydedor.chat.base.Action;

final class MyRechargeHistoryActionListener implements Action.OnActionClickListener {

  final MyRechargeActivity activity;

  MyRechargeHistoryActionListener(MyRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActionClicked(Action action) {
      activity.startActivity(new Intent(activity,
              MyRechargeHistoryActivity.class));
  }
}
