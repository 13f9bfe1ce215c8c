/*
 * Fills the recharge screen's product list from the server. Each returned RechargeProduct is
 * wrapped in a CheckableProduct and appended to activity.products, the entry at selectedIndex is
 * marked checked, and the adapter is given the list. A failure hides progress and shows a toast;
 * both paths stop once the activity is finishing.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.recharge.CheckableProduct;
import com.cydedor.chat.setting.recharge.RechargeProduct;

import java.util.List;

final class MyRechargeLoadCallBack implements HttpCallBack {

  final MyRechargeActivity activity;

  MyRechargeLoadCallBack(MyRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Throwable e) {
    if(activity.isFinishing()){
      return;
    }
    activity.hideProgress();
    activity.showToast(activity.getString(R.string.failed));
  }

  @Override
  public final void onResponse(BaseResult baseResult) {
    if(activity.isFinishing()){
      return;
    }
    activity.hideProgress();

    // The raw HttpCallBack type makes data an Object, so it is cast to the product list unchecked.
    List<RechargeProduct> list = (List<RechargeProduct>) baseResult.data;

    if (list != null) {
      // A null or empty list leaves products and the adapter untouched, with nothing checked.
      if (list.size() > 0) {
        for (RechargeProduct rechargeText : list) {
          CheckableProduct product = new CheckableProduct(rechargeText);
          activity.products.add(product);
        }

        // selectedIndex indexes into the whole products list after appending; with 3 products and
        // selectedIndex 0 the first item is checked.
        activity.products.get(activity.selectedIndex).checked=true;
        activity.productAdapter.setItems(activity.products);
      }
    }
  }
}
