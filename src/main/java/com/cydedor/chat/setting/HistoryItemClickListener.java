/*
 * Forwards item clicks from the history list to the activity's own onItemClick with the same
 * parent, view, position and id. Unlike the button listeners, it is not debounced.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyBalanceHistoryActivity$$ViewBinder binder;
    final MyBalanceHistoryActivity activity;

    HistoryItemClickListener(MyBalanceHistoryActivity$$ViewBinder binder, MyBalanceHistoryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public final void onItemClick(
            AdapterView<?> parent, View view, int position, long id
    ) {
        activity.onItemClick(parent, view, position, id);
    }
}
