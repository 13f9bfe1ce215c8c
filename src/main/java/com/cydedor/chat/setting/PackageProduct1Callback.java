/*
 * Loads the first package product list into ChangePackageActivity. It replaces product1List with
 * the reply data, turns each product into a PackageItem with count 1, and appends it to
 * packageItems. It then shows the detail of item 0 if any items exist.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.mypackage.PackageItem;

import java.util.List;

final class PackageProduct1Callback implements HttpCallBack<List<PackageProduct1Data>>
{
    final ChangePackageActivity activity;
    
    PackageProduct1Callback(final ChangePackageActivity activity) {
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
    public final void onResponse(final BaseResult<List<PackageProduct1Data>> baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        // Only product1List is cleared; packageItems is appended to, so items from
        // PackageProduct2Callback share that list in arrival order.
        this.activity.product1List.clear();
        this.activity.product1List.addAll(baseResult.data);
        for (final PackageProduct1Data packageProduct1Data : this.activity.product1List) {
            final PackageItem item = new PackageItem();
            item.productId = packageProduct1Data.productId;
            item.name = packageProduct1Data.name;
            // count 1 marks first-list items, and ConfirmPackageClickListener later sends it as
            // packageType=1.
            item.count = 1;
            this.activity.packageItems.add(item);
            this.activity.itemAdapter.setItems(this.activity.packageItems);
        }
        if (this.activity.packageItems.size() > 0) {
            this.activity.showPackageDetail(0);
        }
    }
}
