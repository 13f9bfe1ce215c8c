/*
 * Loads the second package product list into ChangePackageActivity. It replaces product2List with
 * the reply data, turns each product into a PackageItem with count 2, and appends it to
 * packageItems. It then shows the detail of item 0 if any items exist.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;
import com.cydedor.chat.setting.mypackage.PackageItem;

import java.util.List;

final class PackageProduct2Callback implements HttpCallBack<List<PackageProduct2Data>>
{
    final ChangePackageActivity activity;
    
    PackageProduct2Callback(final ChangePackageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        if (this.activity.isFinishing()) {
            return;
        }
        // A failed request only hides the progress, and the lists stay as they were.
        this.activity.hideProgress();
    }
    
    @Override
    public final void onResponse(final BaseResult<List<PackageProduct2Data>> baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        // Only product2List is cleared; packageItems keeps any items that PackageProduct1Callback
        // already appended.
        this.activity.product2List.clear();
        this.activity.product2List.addAll(baseResult.data);
        for (final PackageProduct2Data packageProduct2Data : this.activity.product2List) {
            final PackageItem item = new PackageItem();
            // These items take their productId from the row id, narrowed to int by the cast, and
            // count 2 makes ConfirmPackageClickListener send packageType=2.
            item.productId = (int)packageProduct2Data.getRowId();
            item.name = packageProduct2Data.name;
            item.count = 2;
            this.activity.packageItems.add(item);
            this.activity.itemAdapter.setItems(this.activity.packageItems);
        }
        if (this.activity.packageItems.size() > 0) {
            this.activity.showPackageDetail(0);
        }
    }
}
