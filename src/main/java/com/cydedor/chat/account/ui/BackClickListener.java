/*
 * Handles a click by calling onBackPressed on the activity it reaches through the
 * CountryListClickListener it was built with. It reads that chain only when the click happens.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener
{
    final CountryListClickListener parent;

    BackClickListener( CountryListClickListener cCountryListClickListener )
    {
        parent = cCountryListClickListener;
    }

    @Override
    public final void onClick( View view )
    {
        parent.holder.activity.onBackPressed();
    }
}
