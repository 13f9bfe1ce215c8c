/*
 * Shows the cancelable network-type chooser under the tag "ChooseNetTypeDlg" when the action is
 * clicked; NetTypeItemListener handles the choice.
 */
package com.cydedor.chat.main;

import com.cydedor.chat.base.Action;
import com.cydedor.chat.setting.nettype.ChooseNetTypeDlg;

final class NetTypeActionListener implements Action.OnActionClickListener {

    final MainActivity activity;

    NetTypeActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(Action action) {
        ChooseNetTypeDlg chooseNetTypeDlg = ChooseNetTypeDlg.newInstance(new NetTypeItemListener(this));
        chooseNetTypeDlg.setCancelable(true);
        chooseNetTypeDlg.show(activity.getSupportFragmentManager(), "ChooseNetTypeDlg");
    }
}
