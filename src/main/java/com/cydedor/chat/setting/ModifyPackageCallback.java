/*
 * Reports the result of a package change to ChangePackageActivity, which it reaches through the
 * ConfirmPackageClickListener that sent the request. Each path first returns if the activity is
 * finishing, then hides that listener's progress. Success sets RESULT_OK, code 11 offers a
 * recharge dialog, and a failed request shows a toast.
 */
package com.cydedor.chat.setting;

import android.app.Activity;
import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.DialogUtil;

final class ModifyPackageCallback implements HttpCallBack<Object>
{
    final ConfirmPackageClickListener clickListener;
    
    ModifyPackageCallback(final ConfirmPackageClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        if (this.clickListener.activity.isFinishing()) {
            return;
        }
        this.clickListener.activity.hideProgress();
        this.clickListener.activity.showToast(this.clickListener.activity.getString(R.string.failed));
    }
    
    @Override
    public final void onResponse(final BaseResult<Object> baseResult) {
        if (this.clickListener.activity.isFinishing()) {
            return;
        }
        this.clickListener.activity.hideProgress();
        // Codes other than 0 and 11 only hide the progress, with no toast or dialog.
        if (baseResult.code == 0) {
            this.clickListener.activity.showToast(this.clickListener.activity.getString(R.string.succeed));
            // RESULT_OK tells the caller that the package changed.
            this.clickListener.activity.setResult(Activity.RESULT_OK);
        }
        else if (baseResult.code == 11) {
            // The confirm dialog follows this toast, and its InsufficientBalanceClickListener
            // opens the recharge screen.
            this.clickListener.activity.showToast(this.clickListener.activity.getString(R.string.balance_not_enough_modify_package_failed));
            DialogUtil.showConfirmDialog(this.clickListener.activity, this.clickListener.activity.getString(R.string.prompt), this.clickListener.activity.getString(R.string.recharge_hint), new InsufficientBalanceClickListener(this)).show();
        }
    }
}
