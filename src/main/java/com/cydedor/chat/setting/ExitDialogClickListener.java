/*
 * Dialog button handler that calls UserInfoActivity.updateRegion on its activity; it ignores the
 * dialog and the button index.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final UserInfoActivity activity;
    
    ExitDialogClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        UserInfoActivity.updateRegion(this.activity);
    }
}
