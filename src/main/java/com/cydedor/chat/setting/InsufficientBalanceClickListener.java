/*
 * Dialog button handler created in ModifyPackageCallback's code 11 branch; it starts the recharge
 * screen from the ChangePackageActivity held by the originating click listener.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

import com.cydedor.chat.utils.ActivityLauncher;

final class InsufficientBalanceClickListener implements DialogInterface.OnClickListener
{
    final ModifyPackageCallback parent;
    
    InsufficientBalanceClickListener(final ModifyPackageCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ActivityLauncher.startRecharge(this.parent.clickListener.activity);
    }
}
