/*
 * Handles a row click in ChooseNetTypeDlg. It sets the global satellite flag in Constants from the
 * row position, passes the position to the dialog's listener if one exists, and then dismisses the
 * dialog.
 */
package com.cydedor.chat.setting.nettype;

import android.view.View;
import android.widget.AdapterView;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.base.Constants;

final class NetTypeItemClickListener implements AdapterView.OnItemClickListener {

  final ChooseNetTypeDlg dialog;

  NetTypeItemClickListener(ChooseNetTypeDlg dialog) {
    this.dialog = dialog;
  }

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only position 0 means internet; every other position, including any rows added later, turns
    // satellite on.
    if (position == 0) {
      // 选择网络类型: 互联网
      Logger.info("ChooseNetTypeDlg", "选择网络类型: 互联网");
      Constants.setSatellite(false);
    } else {
      // 选择网络类型: 卫星网
      Logger.info("ChooseNetTypeDlg", "选择网络类型: 卫星网");
      Constants.setSatellite(true);
    }
    // The listener is optional, so a dialog created without one still applies the choice and
    // closes.
    if (dialog.itemClickListener != null) {
      dialog.itemClickListener.onClick(position);
    }
    // Dismissal comes last, so the listener runs while the dialog is still showing.
    dialog.dismiss();
  }
}
