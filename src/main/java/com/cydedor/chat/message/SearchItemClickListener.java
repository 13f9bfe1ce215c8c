/*
 * Butter Knife item click listener that hands each search result click to the activity's
 * onItemClick, passing the parent, view, position and id unchanged.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchMessageActivity$$ViewBinder binder;
    final SearchMessageActivity activity;

    SearchItemClickListener(SearchMessageActivity$$ViewBinder binder, SearchMessageActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onItemClick( parent, view, position, id);
        return;
    }
}
