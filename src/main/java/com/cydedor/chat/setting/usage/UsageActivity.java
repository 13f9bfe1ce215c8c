/*
 * Screen that shows usage counts for one chosen month, split into three tabs. onResume resets it
 * to the current month and calls loadUsage, which shows a progress dialog and runs QueryTask on a
 * new thread. UsageHandler later hides the dialog and fills the summary texts. The helper classes
 * in this package read and write its package-private fields directly, so usage, cachedUsage,
 * currentTab and calendar are state shared between them.
 */
package com.cydedor.chat.setting.usage;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.widget.HiddenDayDatePickerDialog;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Calendar;

public class UsageActivity extends ActionBarActivity {

    /**
     * Ordinal order is the tab order: PageChangeListener indexes values() by page position, and
     * UsageFragment treats 0, 1 and any other value as ALL, Normal and Sat.
     */
    enum ShowTab {
        ALL, GPRS, SAT
    }

    @Bind(R.id.dateTxt)
    TextView mDateTxt;
    @Bind(R.id.totalTxt)
    TextView mTotalTxt;
    @Bind(R.id.trafficTxt)
    TextView mTrafficTxt;
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickedListener(this);
    Calendar calendar;
    /**
     * Its length sets the number of pages in UsageTabAdapter.
     */
    static final int[] tabIcons = new int[]{
            R.drawable.usage_total,
            R.drawable.usage_nor,
            R.drawable.usage_sat};

    UsageData usage;
    UsageData cachedUsage;
    ShowTab currentTab = ShowTab.ALL;
    /**
     * Created with the activity on the main thread, so messages posted from the worker thread or
     * from callbacks are handled there.
     */
    Handler handler = new UsageHandler(this);

    @OnClick(R.id.searchBtn)
    public void onSearchClick() {
        loadUsage();
    }

    @OnClick(R.id.dateTxt)
    public void onClickDateTxt() {
        final HiddenDayDatePickerDialog dialog = new HiddenDayDatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        String msg = String.valueOf(calendar.get(Calendar.YEAR)) + "-" + (calendar.get(Calendar.MONTH) + 1);

        // Caps the picker at the present moment so that no future month can be chosen.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.setTitle(msg);
        dialog.show();
    }

    private void loadUsage() {
        showProgress(getString(R.string.data_querying), true);
        new Thread(new QueryTask(this)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_usage_activity);
        setActionBarTitle(getString(R.string.data_usage));

        UsageTabAdapter adapter = new UsageTabAdapter(this,
                getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        calendar = Calendar.getInstance();
        String msg = String.valueOf(calendar.get(Calendar.YEAR)) + "-" +
                (calendar.get(Calendar.MONTH) + 1);
        mDateTxt.setText(msg);
        usage = new UsageData();
        loadUsage();
    }


}
