/*
 * Reacts to a choice in a ListDialogFragment list. Only item 0 opens ResetPswActivity, with the
 * integer extra key_reset_psw set to 1; every other index returns without doing anything.
 */
package com.cydedor.chat.account.ui;

import android.content.Intent;

import com.cydedor.chat.base.ListDialogFragment;

final class LoginResetPswItemListener implements ListDialogFragment.OnItemClickListener
{
    final LoginActivity activity;

    LoginResetPswItemListener( LoginActivity cLoginActivity )
    {
        activity = cLoginActivity;
    }

    @Override
    public final void onClick( int i )
    {
        if( i != 0 )
        {
            return;
        }
        Intent intent = new Intent( activity, ResetPswActivity.class );
        intent.putExtra( "key_reset_psw", 1 );
        activity.startActivity( intent );
    }
}
