/*
 * Refreshes the main activity's network icon after any choice in the network-type dialog; the
 * chosen position is not read.
 */
package com.cydedor.chat.main;

import com.cydedor.chat.setting.nettype.ChooseNetTypeDlg;

final class NetTypeItemListener implements ChooseNetTypeDlg.OnItemClickListener {

    final NetTypeActionListener outerListener;

    NetTypeItemListener(NetTypeActionListener actionListener) {
        this.outerListener = actionListener;
    }

    @Override
    public void onClick(int position) {
        outerListener.activity.updateNetworkIcon();
    }
}
