/*
 * When the bound view is tapped, opens the user-info screen through ActivityLauncher, using the
 * adapter's context.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.utils.ActivityLauncher;

final class HolderClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;

    HolderClickListener(ChatAdapter.ViewHolder holder) {
        this.holder = holder;
    }
    @Override public final void onClick(View view) {
        ActivityLauncher.startUserInfo(holder.adapter.context);
    }
}
