/*
 * When a list entry is picked, this opens DialogUtil.confirmGprsData with a ConfirmClickListener
 * that carries the picked index on to UserInfoActivity.updateSex.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.utils.DialogUtil;

final class ConfirmItemClickListener implements OnItemClickListener
{
    final UserInfoActivity activity;
    
    ConfirmItemClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final int n) {
        DialogUtil.confirmGprsData(this.activity, new ConfirmClickListener(this, n));
    }
}
