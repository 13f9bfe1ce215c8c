/*
 * Dialog button handler that applies a list position as the new sex through
 * UserInfoActivity.updateSex, reaching the activity through the ConfirmItemClickListener that
 * created it.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final ConfirmItemClickListener parent;
    final int position;
    
    ConfirmClickListener(final ConfirmItemClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        UserInfoActivity.updateSex(this.parent.activity, this.position);
    }
}
