package com.cydedor.chat.account.ui;

import android.view.View;

/**
 * Restores the full country list, with its section letters, in the adapter and points the
 * action bar's back click at the activity.
 */
final class CountryListClickListener implements android.view.View.OnClickListener
{
    final ChooseCountryActionListener holder;

    CountryListClickListener( ChooseCountryActionListener cChooseCountryActionListener )
    {
        holder = cChooseCountryActionListener;
    }

    @Override
    public final void onClick( View view )
    {
        CountryCodeAdapter adapter = holder.activity.adapter;
        ChooseCountryCodeActivity activity = holder.activity;
        // The search set the section letters of the items it matched: an empty query sets them
        // again for the whole list.
        new CountrySearchWatcher( holder ).onTextChanged( "", 0, 0, 0 );
        adapter.setItems( activity.items );
        activity.actionBar.enableSearch( false, null );
        // A new listener is created on each click.
        activity.actionBar.backClickListener = new BackClickListener( this );
    }
}
