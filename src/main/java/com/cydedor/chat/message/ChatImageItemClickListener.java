/*
 * Passes each list item click unchanged to the image list activity's onItemClick, with the adapter
 * view, the clicked row, its position and its row id. No debouncing is applied, so repeated taps
 * all reach the activity.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

final class ChatImageItemClickListener implements AdapterView.OnItemClickListener {
    final ChatImageListActivity activity;
    final ChatImageListActivity$$ViewBinder binder;

    ChatImageItemClickListener(ChatImageListActivity$$ViewBinder chatImageListActivity__ViewBinder, ChatImageListActivity chatImageListActivity) {
        this.binder = chatImageListActivity__ViewBinder;
        this.activity = chatImageListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.onItemClick(adapterView, view, i, j);
    }
}
