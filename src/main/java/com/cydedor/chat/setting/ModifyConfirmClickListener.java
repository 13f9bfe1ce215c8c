/*
 * Dialog button handler that passes its stored text to UserInfoActivity.updateNickName; the dialog
 * and button index are ignored, so any attached button triggers it.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class ModifyConfirmClickListener implements DialogInterface.OnClickListener
{
    final UserInfoActivity activity;
    final String text;
    
    ModifyConfirmClickListener(final UserInfoActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        UserInfoActivity.updateNickName(this.activity, this.text);
    }
}
