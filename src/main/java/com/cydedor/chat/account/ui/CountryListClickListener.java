package com.cydedor.chat.account.ui;

import android.view.View;

/**
 * Restores the full country list in the adapter and points the action bar's back click at the
 * activity.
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
        adapter.setItems( activity.items );
        activity.actionBar.enableSearch( false, null );
        // A new listener is created on each click.
        activity.actionBar.backClickListener = new BackClickListener( this );
    }
}
