/*
 * Submits the package chosen in ChangePackageActivity. A click shows a progress indicator, logs
 * the request, and sends modifyPackage for the current account through Retrofit. The reply passes
 * through the mypackage callback and then to ModifyPackageCallback, which hides the progress and
 * reports the result.
 */
package com.cydedor.chat.setting;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.setting.mypackage.MyPackageApi;
import com.cydedor.chat.setting.mypackage.MyPackageManager;
import com.cydedor.chat.setting.mypackage.PackageItem;
import com.cydedor.common.log.Logger;

final class ConfirmPackageClickListener implements View.OnClickListener
{
    final ChangePackageActivity activity;
    final PackageItem packageItem;
    
    ConfirmPackageClickListener(final ChangePackageActivity activity, final PackageItem packageItem) {
        this.activity = activity;
        this.packageItem = packageItem;
    }
    
    @Override
    public final void onClick(final View view) {
        // This progress is hidden only in ModifyPackageCallback, on both its failure and response
        // paths, while the activity is not finishing.
        this.activity.showProgress(this.activity.getString(R.string.processing_new_package), true);
        final int userId = AccountManager.getInstance().currentAccountId;
        final MyPackageManager packageManager = MyPackageManager.getInstance();
        // count is 1 for items built by PackageProduct1Callback and 2 for PackageProduct2Callback,
        // so it is sent as the package type; for example, a second-list item sends packageType=2.
        final int packageType = this.packageItem.count;
        final int productId = this.packageItem.productId;
        final ModifyPackageCallback callback = new ModifyPackageCallback(this);
        Logger.log("MyPackageManager",
                "modifyPackage userId=" + userId + " packageType=" + packageType + " productId=" + productId);
        // The response passes through mypackage.ModifyPackageCallback, together with the package
        // manager, before it reaches ModifyPackageCallback.
        RetrofitClient.getInstance().create(MyPackageApi.class).modifyPackage(userId, packageType, productId)
                .enqueue(new com.cydedor.chat.setting.mypackage.ModifyPackageCallback(packageManager, callback));
    }
}
