/*
 * Wraps a Calendar for one selectable recharge month and exposes its year and a 1-based month,
 * plus a mutable selected flag that RechargeDateAdapter reads to highlight the cell.
 */
package com.cydedor.chat.setting.recharge;

import java.util.Calendar;

public final class RechargeMonthItem {
  private Calendar calendar;
  public boolean selected;

  public RechargeMonthItem(Calendar calendar) {
    this.calendar = calendar;
  }

  public final int getYear() {
    return calendar.get(Calendar.YEAR);
  }

  public final int getMonth() {
    // Calendar months count from 0, so January returns 0 + 1 = 1.
    return calendar.get(Calendar.MONTH) + 1;
  }
}
