/*
 * Shows the user's bill and balance once the request served by this callback completes. On success
 * it hides the progress indicator, fills the bill and balance views with the same amount format,
 * and hands the month's bill history to showBillDetail. On failure it hides progress and shows a
 * generic failure toast.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.setting.balance.BillAndBalance;
import com.cydedor.chat.setting.balance.BillHistoryData;

final class BalanceCallBack implements CallBack {
    final MyBalanceActivity activity;

    BalanceCallBack(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFailure(Throwable t) {
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.failed));
    }

    @Override public final void onSucceed(Object object) {
        BillAndBalance billAndBalance = (BillAndBalance) object;
        activity.hideProgress();

        double bill = 0;
        double balance = 0;
        BillHistoryData billHistory = null;

        // A null result leaves both amounts at 0 and passes a null history on.
        if (billAndBalance != null) {
            bill = billAndBalance.bill;
            balance = billAndBalance.balance;
            billHistory = billAndBalance.monthBill;
        }

        activity.mBill.setText(activity.getString(R.string.package_fee_detail, bill));

        activity.mBalance.setText(activity.getString(R.string.package_fee_detail, balance));

        activity.showBillDetail(billHistory);
    }
}
