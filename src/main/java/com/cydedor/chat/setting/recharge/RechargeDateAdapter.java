/*
 * Renders RechargeMonthItem rows as month and year cells, with the selected cell highlighted.
 * getLayoutRes supplies the row layout, createViewHolder wraps each row, and the holder's bind
 * writes the text and picks the colours from the item's selected flag.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

public final class RechargeDateAdapter extends BaseViewHolderAdapter<RechargeMonthItem> {
  @Override public final int getLayoutRes(int viewType) {
    return R.layout.recharge_date_item;
  }

  @Override public final ItemViewHolder<RechargeMonthItem> createViewHolder(int viewType, View view) {
    return new ViewHolder(this, view);
  }

  public static class ViewHolder extends ItemViewHolder {
    @Bind(R.id.dateLayout) View mDateLayout;
    @Bind(R.id.monthTxtId) TextView mMonthTxt;
    @Bind(R.id.yearTxtId) TextView mYearTxt;

    final RechargeDateAdapter adapter;

    public ViewHolder(RechargeDateAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
    }

    /**
     * Text and colours are both rewritten on every call, because a recycled row still shows the
     * previous item's state.
     */
    @Override public final void bind(Object object) {
      RechargeMonthItem rechargeMonthItem = (RechargeMonthItem) object;
      // bind data to view
      String 月份 = AppContext.getFormattedString(R.string.recharge_date_month, String.format("%d", rechargeMonthItem.getMonth()));
      mMonthTxt.setText(月份);
      // %d follows the default locale, so the year digits can differ from ASCII in some locales.
      String 年 = String.format("%d", rechargeMonthItem.getYear());
      mYearTxt.setText(年);
      // Both branches set all three colours; leaving one out would let a highlighted colour carry
      // over to an unselected recycled row.
      if (rechargeMonthItem.selected) {
        mDateLayout.setBackgroundColor(AppContext.getColor(R.color.main_color));
        mMonthTxt.setTextColor(AppContext.getColor(R.color.White));
        mYearTxt.setTextColor(AppContext.getColor(R.color.White));
      } else {
        mDateLayout.setBackgroundColor(AppContext.getColor(R.color.White));
        mMonthTxt.setTextColor(AppContext.getColor(R.color.black));
        mYearTxt.setTextColor(AppContext.getColor(R.color.black));
      }
    }
  }
}
