/*
 * Renders CheckableProduct options as amount tiles that show the nominal amount and the price
 * actually paid. Each tile's background and text colours depend on the checked flag. The base
 * adapter takes its layout from getLayoutRes and its holders from createViewHolder. The holder's
 * bind does all the formatting.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

public final class RechargeMoneyAdapter extends BaseViewHolderAdapter<CheckableProduct> {
  @Override public final int getLayoutRes(int viewType) {
    return R.layout.recharge_money_item;
  }

  @Override public final ItemViewHolder<CheckableProduct> createViewHolder(int viewType, View view) {
    return new RechargeMoneyAdapter.ViewHolder(this, view);
  }

  public static class ViewHolder extends ItemViewHolder {
    @Bind(R.id.moneyLayout) View mMoneyLayout;
    @Bind(R.id.moneyTxtId) TextView mMoneyTxt;
    @Bind(R.id.paidMoneyTxtId) TextView mPaidMoneyTxt;

    final RechargeMoneyAdapter adapter;

    public ViewHolder(RechargeMoneyAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
    }

    /**
     * The cast expects a CheckableProduct whose product is non-null; otherwise bind throws.
     */
    @Override public final void bind(Object object) {
      CheckableProduct checkableProduct = (CheckableProduct) object;
      // bind data to view
      String 月份 = AppContext.getFormattedString(R.string.recharge_money, String.format("%d", (int) checkableProduct.product.money));
      mMoneyTxt.setText(月份);
      // Two decimals, so a paid money of 12.5 shows "12.50". String.format uses the default locale,
      // which can change the decimal separator.
      String 实付 = AppContext.getFormattedString(R.string.recharge_paid, String.format("%.2f", Double.valueOf(checkableProduct.product.paidMoney)));
      mPaidMoneyTxt.setText(实付);
      // Checked tiles use the pressed drawable with white text. Both branches reset everything,
      // because recycled tiles keep the previous option's look.
      if (checkableProduct.checked) {
        mMoneyLayout.setBackgroundResource(R.drawable.btn_recharge_money_pressed);
        mMoneyTxt.setTextColor(AppContext.getColor(R.color.White));
        mPaidMoneyTxt.setTextColor(AppContext.getColor(R.color.White));
      } else {
        mMoneyLayout.setBackgroundResource(R.drawable.btn_recharge_money_normal);
        mMoneyTxt.setTextColor(AppContext.getColor(R.color.recharge_view_item));
        mPaidMoneyTxt.setTextColor(AppContext.getColor(R.color.recharge_view_item));
      }
    }
  }
}
