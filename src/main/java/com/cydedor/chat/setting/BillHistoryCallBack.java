/*
 * Fills the balance-history screen with one month's bill once a request completes. A non-null
 * result is bound to the bill view and shown in place of the empty message. Its total is split
 * into a rent share and a usage share, shown as text and as a progress bar. A null result shows a
 * no-record message for the month picked at position. Failure hides progress and shows a toast.
 */
package com.cydedor.chat.setting;

import android.view.View;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.setting.balance.BillHistoryData;

import java.text.DecimalFormat;

final class BillHistoryCallBack implements CallBack {
    final MyBalanceHistoryActivity activity;
    final int position;

    BillHistoryCallBack(MyBalanceHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override public final void onFailure(Throwable t) {
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.failed));
    }

    @Override public final void onSucceed(Object object) {
        BillHistoryData billHistoryData = (BillHistoryData) object;
        activity.hideProgress();

        Logger.debug("MyBalanceHistoryActivity", String.valueOf(billHistoryData));

        if (billHistoryData != null) {
            activity.mBillData.bindData(billHistoryData);

            activity.mBillHistory.setVisibility(View.VISIBLE);
            activity.mNoBillHistory.setVisibility(View.GONE);

            // The usage charge is the sum of the four per-type amounts; rent is not part of it.
            double totalBill = billHistoryData.imgMoney + billHistoryData.audioMoney + billHistoryData.callMoney
                    + billHistoryData.textMoney;

            // Both shares are percentages of totalMoney: with a total of 50, rent of 20 and usage
            // of 30, they come to 40 and 60.
            double percentRent = billHistoryData.rent / billHistoryData.totalMoney * 100;
            double unpercentRent = totalBill / billHistoryData.totalMoney * 100;

            // The pattern keeps at least one integer digit and exactly two decimals, so 40 prints
            // as 40.00 and 0.5 as 0.50.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String formatRate = decimalFormat.format(percentRent);
            String formatUnRate = decimalFormat.format(unpercentRent);

            activity.mTotal.setText(
                    activity.getString(R.string.format_yuan, billHistoryData.totalMoney)
            );
            activity.mPercentRent.setText(formatRate + "%");
            activity.mUnPercentRent.setText(formatUnRate + "%");

            // The cast truncates, so a rent share of 40.6 fills the bar to 40.
            activity.mBillProgressbar.setProgress((int) percentRent);
            activity.mBillProgressbar.setMax(100);
        } else {
            activity.mBillHistory.setVisibility(View.GONE);
            activity.mNoBillHistory.setVisibility(View.VISIBLE);
            // position indexes the parallel years and months arrays to name the month that has no
            // record.
            activity.mNoBillTextView.setText(
                    activity.getString(
                            R.string.no_history_record,
                            activity.years[position],
                            activity.months[position]
                    )
            );
        }
    }
}
