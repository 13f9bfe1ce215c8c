/*
 * Robolectric tests for the sea-weather screen. WeatherActivity shows the forecast for the chosen
 * area and fetches it from the server, storing six detail rows per area id in weatherDetailTable;
 * WeatherLocActivity lists the areas, and a pick is saved through AppSettings. Before each test
 * there is a database and preferences for account 1 and a region list parsed from the asset file.
 * openUntilShown waits for the text to be filled, because the data arrives asynchronously.
 */
package com.cydedor.chat.discover.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.db.DatabaseHelper;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Before
    public void openUserData() throws Exception {
        StandIn.start();
        AppContext.setDatabase(new DatabaseHelper(RuntimeEnvironment.application, 1));
        // The area id that AppSettings reads later is kept in these per-user preferences.
        AppSettings.initUserPrefs(RuntimeEnvironment.application, 1);
        // the build packs no assets for Robolectric, so the shipped asset is read from the tree
        WeatherRegionCache.getInstance().regions = com.cydedor.chat.utils.AssetJsonUtil.parseWeatherData(
                new String(Files.readAllBytes(Paths.get("src/main/assets/weather_region.json")), "UTF-8"));
        // Both cache fields are set directly, so the parsed list is in place before any screen
        // opens.
        WeatherRegionCache.getInstance().loaded = true;
    }

    private static WeatherActivity openUntilShown() throws Exception {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        TextView wave = activity.findViewById(R.id.waveHeightTxtId);
        TextView next3 = activity.findViewById(R.id.dateNext3TxtId);
        // Waiting for both today's wave text and the third-day date means both the current and the
        // later days have been bound.
        StandIn.await(() -> wave.getText().length() > 0 && next3.getText().length() > 0);
        return activity;
    }

    private static String wave(WeatherActivity activity) {
        return ((TextView) activity.findViewById(R.id.waveHeightTxtId)).getText().toString();
    }

    @Test
    public void seaWeatherForTodayAndTheNextDaysIsFetchedAndStored() throws Exception {
        WeatherActivity activity = openUntilShown();
        // With no area picked, the screen shows Bohai Sea, and its rows are stored under weather
        // id 429.
        assertEquals("Bohai Sea", ((TextView) activity.findViewById(R.id.locTxt)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.meteorNext3ImgId)).getDrawable());
        // Six detail rows for area 429 show that the fetched forecast was stored.
        StandIn.await(() -> AppContext.getDatabase().weatherDetailTable.listLatestByWeatherId(429).size() == 6);
        // an area with no forecast yet clears the slots
        activity.showWeatherDetails(new ArrayList<>());
        assertEquals("", wave(activity));
    }

    @Test
    public void anotherSeaAreaIsPickedFromTheRegionList() throws Exception {
        WeatherActivity activity = openUntilShown();
        activity.findViewById(R.id.locTxt).performClick();
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        WeatherLocActivity list = Robolectric.buildActivity(WeatherLocActivity.class, pick).setup().get();
        android.widget.ListView view = list.findViewById(R.id.listview);
        // The loop steps through the adapter up to the East China Sea row; it relies on that row
        // being in the list.
        int position = 0;
        while (!"East China Sea".equals(((WeatherLocItem) view.getAdapter().getItem(position)).weatherData.seaArea)) position++;
        // The click sets the picker's result intent, which the test then hands back to the weather
        // screen itself.
        view.performItemClick(view, position, position);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(list).getResultIntent());

        // The chosen area's id, 432, is saved, the label changes, and six rows are fetched and
        // stored for the new area.
        assertEquals(432, AppSettings.getWeatherAreaId());
        assertEquals("East China Sea", ((TextView) activity.findViewById(R.id.locTxt)).getText().toString());
        StandIn.await(() -> AppContext.getDatabase().weatherDetailTable.listLatestByWeatherId(432).size() == 6);
    }

    @Test
    public void aForecastStoredTodayIsShownAndAnOlderOneIsFetchedAgain() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // Local midnight in seconds, the same unit as timeStamp.
        long today = midnight.getTimeInMillis() / 1000;

        // Rows issued 30 s before midnight are from yesterday: 77.0 is not shown, a new fetch
        // runs, and the newest stored row is then later than midnight.
        store(today - 30, 77.0);
        assertNotEquals("77.0", wave(openUntilShown()).substring(0, 4));
        StandIn.await(() -> AppContext.getDatabase().weatherDetailTable.listLatestByWeatherId(429).get(0).timeStamp > today);

        // Rows issued an hour after midnight are from today and are shown as stored, so the wave
        // text begins with 66.0.
        store(today + 3600, 66.0);
        assertEquals("66.0", wave(openUntilShown()).substring(0, 4));
    }

    /**
     * Stores six rows for area 429 that share one issue time and wave height; the other fields
     * hold fixed values so that each row is complete.
     */
    private static void store(long issued, double waveHeight) {
        ArrayList<WeatherDetailData> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            WeatherDetailData d = new WeatherDetailData();
            d.weatherId = 429;
            d.timeStamp = issued;
            d.meteorological = 39;
            d.windDirection = 99;
            d.windPower = "3-4";
            d.waveHeight = waveHeight;
            list.add(d);
        }
        AppContext.getDatabase().weatherDetailTable.insertIfAbsent(list);
    }
}
