/*
 * Shows a sea-area weather forecast: today's conditions plus icons for the next three days.
 * onCreate picks date formats by the language setting. If the saved area id is among
 * WeatherRegionCache's regions, it shows that area's name and starts a background query; otherwise
 * it only hides the progress. showWeatherDetails lays out results, where updateToday moves the
 * shared calendar to the first entry's timestamp and the next-day slots format offsets from it.
 * The location label opens WeatherLocActivity, and onActivityResult saves and loads the area
 * picked there.
 */
package com.cydedor.chat.discover.weather;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cydedor.chat.R;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeatherActivity extends ActionBarActivity {
    @Bind(R.id.locTxt)
    TextView mLocTxt;
    @Bind(R.id.dateTxt)
    TextView mDateTxt;
    @Bind(R.id.meteorImgId)
    ImageView mMeteorImg;
    @Bind(R.id.windDirTxtId)
    TextView mWindDirTxt;
    @Bind(R.id.meteorTxtId)
    TextView mMeteorTxt;
    @Bind(R.id.windPowerTxtId)
    TextView mWindPowerTxt;
    @Bind(R.id.windSpeedTxtId)
    TextView mWindSpeedTxt;
    @Bind(R.id.waveHeightTxtId)
    TextView mWaveHeightTxt;
    @Bind(R.id.visTxtId)
    TextView mVisbilityTxt;

    @Bind(R.id.dateNextTxtId)
    TextView mDateNextTxt;
    @Bind(R.id.meteorNextImgId)
    ImageView mMeteorNextImg;

    @Bind(R.id.dateNext2TxtId)
    TextView mDateNext2Txt;
    @Bind(R.id.meteorNext2ImgId)
    ImageView mMeteorNext2Img;

    @Bind(R.id.dateNext3TxtId)
    TextView mDateNext3Txt;
    @Bind(R.id.meteorNext3ImgId)
    ImageView mMeteorNext3Img;

    @Bind(R.id.pullToFreshViewId)
    PullToRefreshScrollView mPullToFreshView;

    /**
     * Shared date: set from the first forecast entry in updateToday, formatted by updateDate and
     * copied by the next-day methods.
     */
    Calendar calendar;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat shortDateFormat;

    // 服务器的地区id
    int weatherId = AppSettings.getWeatherAreaId();

    /**
     * Bound to the main looper, so whatever it handles runs on the UI thread even when posted from
     * a worker thread.
     */
    Handler handler = new WeatherHandler(this, Looper.getMainLooper());

    private PullToRefreshBase.OnRefreshListener refreshListener = new RefreshListener(this);

    /**
     * Needs calendar and dateFormat from onCreate; onResume calls it each time the activity
     * returns.
     */
    void updateDate() {
        mDateTxt.setText(dateFormat.format(calendar.getTime()));
    }

    void loadWeather(int weatherZoneId) {
        // Each call starts its own thread, so WeatherQueryTask runs off the UI thread with the
        // zone id.
        new Thread(new WeatherQueryTask(this, weatherZoneId)).start();
    }

    // 显示天气
    private void showLocation(int locId, String locName) {
        // Progress is shown before the load starts, and the area name appears at once while the
        // forecast loads.
        showProgress(getString(R.string.data_querying), true);
        mLocTxt.setText(locName);
        loadWeather(locId);
    }

    /**
     * The request runs asynchronously. WeatherCallback receives the outcome.
     */
    void requestWeatherDetails(int weatherZoneId) {
        // Each call builds a fresh WeatherApi proxy from the shared Retrofit client, and
        // DetailCallback gets the region cache along with the WeatherCallback.
        WeatherRegionCache regionCache = WeatherRegionCache.getInstance();
        WeatherCallback callBack = new WeatherCallback(this);
        RetrofitClient.getInstance().create(WeatherApi.class).getWeatherDetailList(weatherZoneId)
                .enqueue(new DetailCallback(regionCache, callBack));
    }

    /**
     * Fills the four day slots. A null or empty list clears all of them.
     */
    void showWeatherDetails(ArrayList<WeatherDetailData> list) {
        if (list == null || list.isEmpty()) {
            updateToday(null, null);
            updateNextDay(null);
            updateNextDay2(null);
            updateNextDay3(null);
            return;
        }

        // Example: seven entries fill today from 0 and 1 and the next days from 2, 3 and 5, so
        // entry 4 is not shown. With two to five entries only today is redrawn, and the next-day
        // slots keep what they showed before.
        if (list.size() > 5) {
            // updateToday runs first because it sets calendar from entry 0, and the next-day dates
            // are computed from that calendar.
            updateToday(list.get(0), list.get(1));
            updateNextDay(list.get(2));
            updateNextDay2(list.get(3));
            updateNextDay3(list.get(5));
            return;
        }

        if (list.size() > 1) {
            updateToday(list.get(0), list.get(1));
            return;
        }

        // A single entry shows today only.
        updateToday(list.get(0), null);
    }

    private void updateNextDay(WeatherDetailData weatherDetailData) {
        if (weatherDetailData == null) {
            mDateNextTxt.setText("");
            mMeteorNextImg.setImageDrawable(null);
            return;
        }

        // Cloning keeps calendar itself on today's date. With calendar on 3-05 this slot shows
        // "3-06" while updateDate still shows the 5th.
        Calendar today = (Calendar)calendar.clone();
        today.add(Calendar.DAY_OF_MONTH, 1);
        mDateNextTxt.setText(shortDateFormat.format(today.getTime()));
        mMeteorNextImg.setImageResource(WeatherUtils.getWeatherIcon(weatherDetailData.meteorological));
    }

    private void updateToday(WeatherDetailData weatherDetailData, WeatherDetailData weatherDetailNext) {
        // A null entry clears the six text fields and leaves the icon and date as they were.
        if (weatherDetailData == null) {
            mWindDirTxt.setText("");
            mMeteorTxt.setText("");
            mWindPowerTxt.setText("");
            mWindSpeedTxt.setText("");
            mWaveHeightTxt.setText("");
            mVisbilityTxt.setText("");
            return;
        }

        mMeteorImg.setImageResource(WeatherUtils.getWeatherIcon(weatherDetailData.meteorological));

        // Starts as southeast: codes 109 and 139 break without changing it, and any unlisted code
        // becomes -1, which blanks the label. For example, 104 selects weather_east.
        int windDirection = R.string.weather_southeast;
        switch (weatherDetailData.windDirection) {
            case 99:
                windDirection = R.string.weather_southeast_east;
                break;
            case 104:
                windDirection = R.string.weather_east;
                break;
            case 109:
            case 139:
                break;
            case 114:
                windDirection = R.string.weather_northeast;
                break;
            case 119:
                windDirection = R.string.weather_south;
                break;
            case 124:
                windDirection = R.string.weather_north;
                break;
            case 129:
                windDirection = R.string.weather_northeast_east;
                break;
            case 134:
                windDirection = R.string.weather_northwest;
                break;
            case 144:
                windDirection = R.string.weather_north_northeast;
                break;
            case 149:
                windDirection = R.string.weather_west;
                break;
            case 154:
                windDirection = R.string.weather_south_southeast;
                break;
            case 159:
                windDirection = R.string.weather_rotate;
                break;
            case 164:
                windDirection = R.string.weather_north_northwest;
                break;
            default:
                windDirection = -1;
                break;
        }

        if (windDirection != -1) {
            // In Chinese mode 风 is appended to the direction name; other languages use the
            // resource text alone.
            if (AppSettings.getLanguageMode() == Language.CHINESE.ordinal()) {
                mWindDirTxt.setText(AppContext.getString(windDirection) + "风");
            } else {
                mWindDirTxt.setText(AppContext.getString(windDirection));
            }
        } else {
            mWindDirTxt.setText("");
        }

        // 合并两天天气类型
        String weatherType;
        String meteorologicalToday = WeatherUtils.getWeatherDesc(weatherDetailData.meteorological);
        // With no next entry, tomorrow's text equals today's, so the label shows one type. Two
        // different types are joined as today + weather_to + tomorrow.
        String meteorologicalTomorrow = weatherDetailNext != null
                ? WeatherUtils.getWeatherDesc(weatherDetailNext.meteorological) : meteorologicalToday;
        if (meteorologicalToday.equals(meteorologicalTomorrow)) {
            weatherType = meteorologicalToday;
        } else {
            weatherType = meteorologicalToday + getString(R.string.weather_to) + meteorologicalTomorrow;
        }
        mMeteorTxt.setText(weatherType);
        mWindPowerTxt.setText(weatherDetailData.windPower + getString(R.string.wind_power_unit));
        // The wind speed text comes from WeatherUtils.getWindRange applied to the windPower
        // string, not from a separate field.
        mWindSpeedTxt.setText(WeatherUtils.getWindRange(weatherDetailData.windPower) + getString(R.string.meter_per_sec));
        mWaveHeightTxt.setText(String.valueOf(weatherDetailData.waveHeight) + getString(R.string.meter));
        mVisbilityTxt.setText(String.valueOf(weatherDetailData.visibility) + getString(R.string.meter));

        // timeStamp holds seconds and is scaled to milliseconds as a long, so no int overflow:
        // 1500000000 becomes 1500000000000. updateDate then shows the new day.
        calendar.setTimeInMillis(weatherDetailData.timeStamp * 1000);
        updateDate();
    }

    void processWeatherDetails(ArrayList<WeatherDetailData> list) {
        // Saving runs on its own thread, with the list handed to SaveListTask.
        new Thread(new SaveListTask(this, list)).start();
    }

    private void updateNextDay2(WeatherDetailData weatherDetailData) {
        if (weatherDetailData == null) {
            mDateNext2Txt.setText("");
            mMeteorNext2Img.setImageDrawable(null);
            return;
        }

        Calendar today = (Calendar)calendar.clone();
        today.add(Calendar.DAY_OF_MONTH, 2);
        mDateNext2Txt.setText(shortDateFormat.format(today.getTime()));
        mMeteorNext2Img.setImageResource(WeatherUtils.getWeatherIcon(weatherDetailData.meteorological));
    }

    private void updateNextDay3(WeatherDetailData weatherDetailData) {
        if (weatherDetailData == null) {
            mDateNext3Txt.setText("");
            mMeteorNext3Img.setImageDrawable(null);
            return;
        }

        Calendar today = (Calendar)calendar.clone();
        today.add(Calendar.DAY_OF_MONTH, 3);
        mDateNext3Txt.setText(shortDateFormat.format(today.getTime()));
        mMeteorNext3Img.setImageResource(WeatherUtils.getWeatherIcon(weatherDetailData.meteorological));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the current area as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request code 1 is the one onClickLoc uses. If the id extra is missing, -1 is saved
            // and queried.
            case 1:
                String locName = data.getStringExtra("key_data");
                int locId = data.getIntExtra("key_message_id", -1);
                weatherId = locId;
                AppSettings.setWeatherAreaId(locId);
                showLocation(locId, locName);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.locTxt)
    public void onClickLoc() {
        Intent intent = new Intent(this, WeatherLocActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.calendar)
    public void onClickCalendar() {
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPullToFreshView is used on the next line, so the layout and its bound views must exist
        // first.
        setContentView(R.layout.weather_activity);

        mPullToFreshView.setOnRefreshListener(refreshListener);

        setActionBarTitle(getString(R.string.weather));
        calendar = Calendar.getInstance();

        // The stored language mode indexes Language.values(), so it must be a valid ordinal.
        // Chinese gets a weekday plus yyyy-MM-dd in the Chinese locale, English puts the month
        // first in the device locale, and other languages get numbers only.
        switch (Language.values()[AppSettings.getLanguageMode()]) {
            case CHINESE:
                dateFormat = new SimpleDateFormat("EEE, yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
                break;
            case ENGLISH:
                dateFormat = new SimpleDateFormat("EEE, MM-dd-yyyy");
                break;
            default:
                dateFormat = new SimpleDateFormat("MM-dd-yyyy");
                break;
        }

        // Short format for the next-day slots, for example "3-05".
        shortDateFormat = new SimpleDateFormat("M-dd");

        showProgress(getString(R.string.data_querying), true);
        // A null region list is treated as empty, so the progress is hidden and no query starts.
        List<WeatherData> weatherDatas = WeatherRegionCache.getInstance().regions;
        if (weatherDatas == null) weatherDatas = new ArrayList<>();
        boolean found = false;
        for(WeatherData weatherData : weatherDatas) {
            if (weatherData.id == weatherId) {
                showLocation(weatherId, weatherData.seaArea);
                found = true;
                break;
            }
        }
        // When the saved area is found, showLocation has already shown progress and started the
        // load, so this hide covers only the not-found case.
        if (!found) {
            hideProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDate();
    }
}
