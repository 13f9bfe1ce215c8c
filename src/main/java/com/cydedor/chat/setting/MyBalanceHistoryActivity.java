/*
 * Shows the bill history of one of the six months before the current one, chosen from a grid.
 * onCreate builds parallel years and months arrays and turns them into YearMonth items for the
 * adapter. It then selects the newest slot (index 5) and loads it. A grid click loads the tapped
 * slot and moves the selection. loadBillHistory answers from stored rows for that account and
 * month; only when none exist does it ask the server with the shared BillHistoryManager.
 */
package com.cydedor.chat.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.HistoryBillApi;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.setting.balance.BillHistoryCallback;
import com.cydedor.chat.setting.balance.BillHistoryData;
import com.cydedor.chat.setting.balance.BillHistoryManager;
import com.cydedor.chat.setting.balance.adapter.BalanceHistoryAdapter;
import com.cydedor.chat.setting.balance.adapter.YearMonth;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.widget.BillDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 历史余额
 *
 */

public class MyBalanceHistoryActivity extends ActionBarActivity {
    @Bind(R.id.billDetailView) BillDetailView mBillData;
    @Bind(R.id.tv_total) TextView mTotal;
    @Bind(R.id.tv_percent_rent) TextView mPercentRent;
    @Bind(R.id.tv_percent_rent2) TextView mUnPercentRent;
    @Bind(R.id.bill_progressBar) ProgressBar mBillProgressbar;//加载提示
    @Bind(R.id.ll_bill_history) LinearLayout mBillHistory;//历史账单布局
    @Bind(R.id.ll_bill_nohistory) LinearLayout mNoBillHistory;//无历史账单提示布局
    @Bind(R.id.tv_NoBillHistory) TextView mNoBillTextView;//无历史账单提示文本
    @Bind(R.id.mGridView) GridView mGridView;
    private BalanceHistoryAdapter adapter;
    /**
     * Parallel arrays indexed by grid position 0 to 5, oldest to newest, with months holding 1 to
     * 12.
     */
    int[] months;
    int[] years;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_balance_history_activity);
        setTitle(R.string.my_balance_history);

        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // Calendar.MONTH counts from 0, so one month ahead equals the current month's 1-based
        // number, e.g. 3 in March; in December it reads 0 of the next year, which the loops below
        // turn into the same window 12 of this year would give.
        gregorianCalendar.add(Calendar.MONTH, 1);
        int currentYear = gregorianCalendar.get(Calendar.YEAR);
        int currentMonth = gregorianCalendar.get(Calendar.MONTH);

        months = new int[6];
        years = new int[6];
        for (int i = 0; i < 6; ++i) {
            // In March this gives -3, -2, -1, 0, 1, 2, all with the current year.
            months[i] = currentMonth - 6 + i;
            years[i] = currentYear;
        }
        for (int i = 0; i < 6; i++) {
            // Values start at -6 or more, so one wrap is enough: March's list becomes 9, 10, 11,
            // 12 of last year and 1, 2 of this year.
            if (months[i] <= 0) {
                months[i] = months[i] + 12;
                years[i] = years[i] - 1;
            }
        }

        List<YearMonth> items = new ArrayList<>();
        for (int i = 0; i < 6; ++i) {
            items.add(new YearMonth(years[i], months[i]));
        }

        Logger.log("MyBalanceHistoryActivity",items.toArray());

        adapter = new BalanceHistoryAdapter();
        // Index 5 is the most recent month, which is selected and loaded first.
        adapter.setSelectedPosition(5);
        adapter.setItems(items);
        mGridView.setAdapter(adapter);

        loadBillHistory(5);

    }

    /**
     * The position indexes years and months, so the adapter must hold no more than the six items
     * built in onCreate.
     */
    @OnItemClick(R.id.mGridView) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loadBillHistory(position);
        adapter.setSelectedPosition(position);
    }


    private void loadBillHistory(int position) {
        // The progress indicator is shown on both the local and the server path.
        showProgress(getString(R.string.data_querying), true);
        int accountId = AccountManager.getInstance().currentAccountId;
        // Created lazily and then shared through the static field.
        if (BillHistoryManager.instance == null)
            BillHistoryManager.instance = new BillHistoryManager();
        BillHistoryManager manager = BillHistoryManager.instance;
        int year = years[position];
        int month = months[position];
        CallBack<BillHistoryData> callBack = new BillHistoryCallBack(this, position);
        // Locally stored bills are used before asking the server
        List<BillHistoryData> list = AppContext.getDatabase().historyRecordTable.queryByUserYearMonth(accountId, year, month);
        // Type 0 delivers the row and type 1 delivers null. Other types deliver nothing.
        // Several rows mean several onSucceed calls.
        if (list != null && list.size() != 0) {
            for (BillHistoryData data : list) {
                if (data.type == 0) {
                    callBack.onSucceed(data);
                }
                if (data.type == 1) {
                    callBack.onSucceed(null);
                }
            }
            // Any local rows stop the server request, even when none had type 0 or 1.
            return;
        }
        // Reached only when the query returned null or no rows; that same list is passed to the
        // callback along with account, year and month.
        RetrofitClient.getInstance().create(HistoryBillApi.class).getBillHistoryData(accountId, year, month)
                .enqueue(new BillHistoryCallback(manager, callBack, list, accountId, year, month));
    }

}
