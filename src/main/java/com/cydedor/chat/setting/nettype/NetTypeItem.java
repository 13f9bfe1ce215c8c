/*
 * Pairs a drawable resource id with a string resource id for one row.
 */
package com.cydedor.chat.setting.nettype;

public final class NetTypeItem {
  int iconRes;
  int textRes;
  public NetTypeItem(int imgRes, int txtRes) {
    iconRes = imgRes;
    textRes = txtRes;
  }
}
