/*
 * Starts SplashActivity's loading step after the user picks any entry in the network-type dialog;
 * the position is ignored.
 */
package com.cydedor.chat.main;

import com.cydedor.chat.setting.nettype.ChooseNetTypeDlg;

final class SplashClickListener implements ChooseNetTypeDlg.OnItemClickListener {

    final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        SplashActivity.startLoading(activity);
    }
}
