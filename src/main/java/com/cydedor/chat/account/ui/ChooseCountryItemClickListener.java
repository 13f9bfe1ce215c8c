/*
 * Relays list item clicks unchanged to ChooseCountryCodeActivity.onItemClick, passing the same
 * parent, view, position and id, so the activity holds all selection logic and this class only
 * bridges the AdapterView callback.
 */
package com.cydedor.chat.account.ui;

import android.view.View;
import android.widget.AdapterView;

final class ChooseCountryItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseCountryCodeActivity$$ViewBinder binder;
    private final ChooseCountryCodeActivity activity;

    ChooseCountryItemClickListener(ChooseCountryCodeActivity$$ViewBinder binder, ChooseCountryCodeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
