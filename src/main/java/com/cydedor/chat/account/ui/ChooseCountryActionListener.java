package com.cydedor.chat.account.ui;

import com.cydedor.chat.base.Action;

/**
 * Action bar button that turns on search for the country list and sets the listener for clicks on
 * the results.
 */
final class ChooseCountryActionListener implements Action.OnActionClickListener {
    private final ChooseCountryCodeActivity activity;

    ChooseCountryActionListener(ChooseCountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        activity.actionBar.setSearchable(true, new CountrySearchWatcher(this));
        activity.actionBar.itemClickListener = new CountryListClickListener(this);
    }
}
