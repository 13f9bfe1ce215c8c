/*
 * Keeps the login button's enabled state in step with the account and password fields. On each
 * text change it re-reads both fields and enables the button only when neither is empty.
 */
package com.cydedor.chat.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydedor.chat.utils.EditTextUtil;

final class LoginInputWatcher implements TextWatcher
{
    final LoginActivity activity;

    LoginInputWatcher( LoginActivity cLoginActivity )
    {
        activity = cLoginActivity;
    }

    @Override
    public final void afterTextChanged( Editable editable )
    {
    }

    @Override
    public final void beforeTextChanged( CharSequence charsequence, int i, int j, int k )
    {
    }

    @Override
    public final void onTextChanged( CharSequence charsequence, int i, int j, int k )
    {
        // Both fields are checked, not just the changed text, so clearing either one disables the
        // button again.
        activity.mLoginBtn.setEnabled( EditTextUtil.isNotEmpty( activity.mAccountEdit ) && EditTextUtil.isNotEmpty( activity.mPasswordEdit ) );
    }
}
