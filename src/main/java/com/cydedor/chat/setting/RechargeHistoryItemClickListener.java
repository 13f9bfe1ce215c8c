/*
 * An adapter item click listener, created with the history activity's view binder, that passes
 * only the tapped row's position to MyRechargeHistoryActivity.onClickItem; the view and row id are
 * dropped.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

final class RechargeHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyRechargeHistoryActivity$$ViewBinder binder;
    final MyRechargeHistoryActivity activity;

    RechargeHistoryItemClickListener(MyRechargeHistoryActivity$$ViewBinder binder, MyRechargeHistoryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onClickItem(position);
    }
}
