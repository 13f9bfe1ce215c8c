/*
 * Lists recharge history rows with a timestamp, the amount recharged, the amount paid and the
 * payment channel. The adapter owns one SimpleDateFormat that every holder uses through its
 * adapter reference. clear empties the shared item list and refreshes the view.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RechargeRecordAdapter extends BaseViewHolderAdapter<RechargeRecordData> {
  @Override public final int getLayoutRes(int viewType) {
    return R.layout.recharge_record_item;
  }

  @Override public final ItemViewHolder<RechargeRecordData> createViewHolder(int viewType, View view) {
    return new ViewHolder(this, view);
  }

  /**
   * SimpleDateFormat is not thread-safe, so this shared instance must only be used from the thread
   * that binds rows. It formats in the device's default time zone.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public final void clear() {
    // Nothing to clear when the list is null or already empty, which also avoids a needless
    // refresh.
    if (items == null || getCount() == 0) {
      return;
    }

    items.clear();
    // Without this call the list view would keep showing rows that are no longer in items.
    notifyDataSetChanged();
  }

  public static class ViewHolder extends ItemViewHolder {
    @Bind(R.id.dateTxtId) TextView mDateTxt;
    // 充值金额
    @Bind(R.id.rechargeMoneyTxt) TextView mRechargeTxt;
    // 实付
    @Bind(R.id.paidMoneyTxt) TextView mPaidTxt;
    // 充值方式
    @Bind(R.id.rechargeModeTxt) TextView mModeTxt;
    final RechargeRecordAdapter adapter;

    public ViewHolder(RechargeRecordAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
    }

    @Override public final void bind(Object object) {
      RechargeRecordData rechargeRecordData = (RechargeRecordData) object;
      // bind data to view
      mDateTxt.setText(adapter.dateFormat.format(new Date(rechargeRecordData.rechargeTime * 1000)));
      // Two decimals, so a rechargeMoney of 12.5 is shown as ¥12.50.
      mRechargeTxt.setText(String.format("¥%.2f", rechargeRecordData.rechargeMoney));
      mPaidTxt.setText(String.format("¥%.2f", rechargeRecordData.rechargePaidMoney));
      // The channel codes handled are 0 and 1, as listed on RechargeRecordData.rechargeChannel.
      if (rechargeRecordData.rechargeChannel == 0) {
        // 支付宝
        mModeTxt.setText(AppContext.getString(R.string.recharge_alipay));
      } else if (rechargeRecordData.rechargeChannel == 1) {
        // 微信支付
        mModeTxt.setText(AppContext.getString(R.string.recharge_wxpay));
      }
    }
  }
}
