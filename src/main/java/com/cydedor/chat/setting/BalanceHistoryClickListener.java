/*
 * When the bound action is clicked, this opens MyBalanceHistoryActivity from MyBalanceActivity;
 * the clicked action itself is not read.
 */
package com.cydedor.chat.setting;

import android.content.Context;
import android.content.Intent;

import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;

final class BalanceHistoryClickListener implements OnActionClickListener
{
    final MyBalanceActivity activity;
    
    BalanceHistoryClickListener(final MyBalanceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onActionClicked(final Action action) {
        // The activity is the Context both for building the explicit Intent and for starting it.
        final Context activity = this.activity;
        activity.startActivity(new Intent(activity, MyBalanceHistoryActivity.class));
    }
}
