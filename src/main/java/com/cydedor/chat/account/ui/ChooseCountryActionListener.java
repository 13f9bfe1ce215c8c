/*
 * When the country chooser's action is clicked, puts its action bar into search mode with a
 * CountrySearchWatcher and replaces the back handler with a CountryListClickListener, both given
 * this listener.
 */
package com.cydedor.chat.account.ui;

import com.cydedor.chat.base.Action;

final class ChooseCountryActionListener implements Action.OnActionClickListener {
    final ChooseCountryCodeActivity activity;

    ChooseCountryActionListener(ChooseCountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        activity.actionBar.enableSearch(true, new CountrySearchWatcher(this));
        activity.actionBar.backClickListener = new CountryListClickListener(this);
    }
}
