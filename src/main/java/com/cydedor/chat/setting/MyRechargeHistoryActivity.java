/*
 * Shows the signed-in user's recharge records for one of six months, from five months back to the
 * current one. onCreate builds the month list, selects the current month and loads it; tapping a
 * month in the grid moves the selection and loads that month. The current month, and any past
 * month missing from the local database, is fetched from the server. Otherwise the record list is
 * filled from the database, switching to an empty-history message when the month has no real
 * records.
 */
package com.cydedor.chat.setting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.RechargeApi;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.setting.recharge.RechargeDateAdapter;
import com.cydedor.chat.setting.recharge.RechargeManager;
import com.cydedor.chat.setting.recharge.RechargeMonthItem;
import com.cydedor.chat.setting.recharge.RechargeRecordAdapter;
import com.cydedor.chat.setting.recharge.RechargeRecordCallback;
import com.cydedor.chat.setting.recharge.RechargeRecordData;
import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyRechargeHistoryActivity extends ActionBarActivity {
    private RechargeDateAdapter dateAdapter;
    @Bind(R.id.gridViewId)
    GridView mDateGrid;
    @Bind(R.id.rechargeNoHistoryTxtId)
    TextView mNoHistoryTxt;
    @Bind(R.id.rechargeNohistoryViewId)
    View mNoHistoryView;
    @Bind(R.id.listViewId)
    ListView mRechargeRecordList;
    /**
     * Six entries, oldest first; index 5 is the current month.
     */
    private List<RechargeMonthItem> months;
    RechargeRecordAdapter recordAdapter;
    /**
     * Index into months of the selected entry. showNoHistory reads it for its message, so it must
     * point at the month being loaded.
     */
    private int selectedIndex = 5;

    private void loadRecords(int i, int month) {
        showProgress(getString(R.string.data_querying), true);
        // Hides any empty-history message left from the previous month while the new one loads.
        showNoHistory(false);
        Calendar instance = Calendar.getInstance();
        // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, hence the +1 to compare
        // with the 1-based month. The current month always goes to the server, while past months try
        // the local database first.
        if (instance.get(1) == i && instance.get(2) + 1 == month) {
            requestRecords(i, month);
            return;
        }
        int currentAccountId = AccountManager.getInstance().currentAccountId;
        List<RechargeRecordData> rechargeRecords = AppContext.getDatabase().rechargeRecordTable.queryByUserMonth(currentAccountId, i, month);
        // A null or empty local result counts as a miss and falls through to the server request.
        if (rechargeRecords == null || rechargeRecords.size() == 0) {
            requestRecords(i, month);
            return;
        }
        hideProgress();
        showNoHistory(false);
        // A lone record with channel -1 is treated as a month with no records: the list is
        // cleared, so the adapter receives an empty list, and the empty message is shown instead.
        if (rechargeRecords.size() == 1 && rechargeRecords.get(0).rechargeChannel == -1) {
            rechargeRecords.clear();
            showNoHistory(true);
        }
        recordAdapter.setItems(rechargeRecords);
    }

    void showNoHistory(boolean z) {
        if (z) {
            mNoHistoryView.setVisibility(View.VISIBLE);
            mRechargeRecordList.setVisibility(View.GONE);
            // The message names the year and month of the selected entry, not the arguments passed
            // to loadRecords.
            RechargeMonthItem monthItem = this.months.get(selectedIndex);
            mNoHistoryTxt.setText(String.format(getString(R.string.recharge_no_history), monthItem.getYear(), monthItem.getMonth()));
            return;
        }
        mNoHistoryView.setVisibility(View.GONE);
        mRechargeRecordList.setVisibility(View.VISIBLE);
    }

    private void requestRecords(int i, int month) {
        int currentAccountId = AccountManager.getInstance().currentAccountId;
        RechargeManager rechargeManager = RechargeManager.getInstance();
        // The callback carries the year, month and account id along with this activity for
        // handling the reply.
        RechargeHistoryCallBack historyCallBack = new RechargeHistoryCallBack(this, i, month, currentAccountId);
        Logger.debug("RechargeManager", "getRechargeRecordList userId" + currentAccountId);
        RetrofitClient.getInstance().create(RechargeApi.class).getRechargeRecordList(currentAccountId, i, month)
                .enqueue(new RechargeRecordCallback(rechargeManager, historyCallBack));
    }

    @OnItemClick({R.id.gridViewId})
    public void onClickItem(int i) {
        // The old month is unmarked before the tapped one is marked. selectedIndex is updated
        // before loadRecords so that any empty-history message names the tapped month.
        months.get(selectedIndex).selected = false;
        RechargeMonthItem monthItem = months.get(i);
        monthItem.selected = true;
        selectedIndex = i;
        dateAdapter.notifyDataSetChanged();
        loadRecords(monthItem.getYear(), monthItem.getMonth());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_recharge_history_activity);
        setTitle(R.string.recharge_history);
        months = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // Each offset starts from a fresh Calendar, so every offset counts from now rather than
        // adding up. Subtracting months crosses into the previous year when needed.
        instance.add(2, -5);
        months.add(new RechargeMonthItem(instance));
        instance = Calendar.getInstance();
        instance.add(2, -4);
        this.months.add(new RechargeMonthItem(instance));
        instance = Calendar.getInstance();
        instance.add(2, -3);
        this.months.add(new RechargeMonthItem(instance));
        instance = Calendar.getInstance();
        instance.add(2, -2);
        this.months.add(new RechargeMonthItem(instance));
        instance = Calendar.getInstance();
        instance.add(2, -1);
        this.months.add(new RechargeMonthItem(instance));
        this.months.add(new RechargeMonthItem(Calendar.getInstance()));
        // selectedIndex starts at 5, so the current month is the one marked and loaded first.
        this.months.get(selectedIndex).selected = true;
        this.dateAdapter = new RechargeDateAdapter();
        this.dateAdapter.setItems(this.months);
        this.mDateGrid.setSelector(new ColorDrawable(0));
        this.mDateGrid.setAdapter(this.dateAdapter);
        this.recordAdapter = new RechargeRecordAdapter();
        this.mRechargeRecordList.setAdapter(this.recordAdapter);
        RechargeMonthItem monthItem = this.months.get(selectedIndex);
        loadRecords(monthItem.getYear(), monthItem.getMonth());
    }
}
