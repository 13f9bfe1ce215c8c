/*
 * Checks the usage screen against the backend. A day of last month is uploaded through the traffic
 * API. The screen is then searched for that month twice, each time waiting for the total text and
 * counting the month's rows in the local traffic table. A second test pins the unpadded date keys
 * that DateFormats produces.
 */
package com.cydedor.chat.setting.usage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.TrafficSatApi;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.common.util.DateFormats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {

    @Test
    public void showsAPastMonthFromTheServerThenFromTheTable() throws Exception {
        StandIn.login("+8613800000801");
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MONTH, -1);
        // Month key without zero padding: Calendar counts months from 0, so one is added and a
        // February is written YEAR-2, not YEAR-02.
        String month = past.get(Calendar.YEAR) + "-" + (past.get(Calendar.MONTH) + 1);
        // a day of last month the server already holds
        UsageData day = new UsageData();
        day.time = month + "-5";
        day.normalSendTxt = 3;
        day.satRecTxt = 2;
        day.normalTraffic = 2048;
        AtomicReference<Object> stored = new AtomicReference<>();
        RetrofitClient.getInstance().create(TrafficSatApi.class)
                .addTrafficSat(AccountManager.getInstance().currentAccountId, Collections.singletonList(day))
                .enqueue(new Callback<BaseResult<Object>>() {
                    @Override
                    public void onResponse(Response<BaseResult<Object>> response) {
                        stored.set(response.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        // The screen opens only after the upload's reply arrives, so the server already holds the
        // day when the first search runs.
        StandIn.await(() -> stored.get() != null);

        UsageActivity activity = Robolectric.buildActivity(UsageActivity.class).setup().get();
        // The month argument stays zero-based, as Calendar gives it, the way a date picker reports
        // it.
        activity.dateSetListener.onDateSet(null, past.get(Calendar.YEAR), past.get(Calendar.MONTH), 1);
        activity.findViewById(R.id.searchBtn).performClick();
        // The awaited 5 matches the uploaded day's 3 sent plus 2 satellite-received texts.
        StandIn.await(() -> "5".equals(activity.mTotalTxt.getText().toString()));
        // After the first search the month holds exactly one row in the local table.
        assertEquals(1, UsageManager.getInstance().trafficDao.queryByTime(month).size());

        // Blanking the total means the next wait can only pass once the repeat search writes it
        // again.
        activity.mTotalTxt.setText("");
        // Running the main looper's queued work first keeps any leftover update from the first
        // search from refilling the blank total.
        shadowOf(Looper.getMainLooper()).idle();
        activity.dateSetListener.onDateSet(null, past.get(Calendar.YEAR), past.get(Calendar.MONTH), 1);
        activity.findViewById(R.id.searchBtn).performClick();
        StandIn.await(() -> "5".equals(activity.mTotalTxt.getText().toString()));
        // Still one row: the repeat search added no duplicate of the day.
        assertEquals(1, UsageManager.getInstance().trafficDao.queryByTime(month).size());
    }

    @Test
    public void dayKeysAreUnpaddedAsTheTablesKeepThem() {
        Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 7, 9, 5, 3);
        // Month 3 and day 7 print without a leading zero, while the time part keeps two digits per
        // field.
        assertEquals("2024-3-7", DateFormats.formatDate(c));
        assertEquals("2024-3-7 09:05:03", DateFormats.formatDateTime(c));
    }
}
