/*
 * Loads one month of recharge history of a given type into MyRechargeHistoryActivity's record
 * adapter, and writes it to the local rechargeRecordTable unless the year and month are the
 * current ones. A reply with code 0 fills the list; if that list is empty, it is stored as a
 * single placeholder record and the no-history view is shown. A nonzero code clears the list,
 * stores that same placeholder and shows no-history. A transport failure clears the list, shows an
 * error toast and stores nothing.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.recharge.RechargeRecordData;
import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class RechargeHistoryCallBack implements HttpCallBack {
    final MyRechargeHistoryActivity activity;
    final int year;
    final int month;
    final int type;

    RechargeHistoryCallBack(MyRechargeHistoryActivity activity, int year, int month, int type) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.type = type;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        this.activity.recordAdapter.clear();
        this.activity.showToast(this.activity.getString(R.string.error));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        if (result.code == 0) {
            List records = (List) result.data;
            this.activity.recordAdapter.setItems(records);
            // Calendar field 1 is YEAR and field 2 is MONTH, which counts from zero, hence the +1
            // before comparing with the 1-based month. For example, in March now.get(2) is 2, so a
            // request for month 3 of the current year is not cached, while month 2 is.
            Calendar now = Calendar.getInstance();
            // Only months other than the current one are cached; a record with channel -1 marks an empty month
            if (now.get(1) != this.year || now.get(2) + 1 != this.month) {
                if (records.size() == 0) {
                    RechargeRecordData emptyRecord = new RechargeRecordData();
                    emptyRecord.rechargeChannel = -1;
                    records.add(emptyRecord);
                    this.activity.showNoHistory(true);
                }

                AppContext.getDatabase().rechargeRecordTable.insertAll(this.type, this.year, this.month, records);
            }

        } else {
            this.activity.recordAdapter.clear();
            Calendar now = Calendar.getInstance();
            // The same current-month check as above: a rejected request for a past month still
            // writes the placeholder, so that month is stored as empty.
            if (now.get(1) != this.year || now.get(2) + 1 != this.month) {
                RechargeRecordData emptyRecord = new RechargeRecordData();
                emptyRecord.rechargeChannel = -1;
                List<RechargeRecordData> records = new ArrayList<>();
                records.add(emptyRecord);
                AppContext.getDatabase().rechargeRecordTable.insertAll(this.type, this.year, this.month, records);
            }

            this.activity.showNoHistory(true);
        }
    }
}
