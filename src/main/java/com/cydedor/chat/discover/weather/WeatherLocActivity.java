/*
 * Lists the regions from WeatherRegionCache grouped by initial, with an A–Z sidebar, and returns
 * the tapped region to the caller as an activity result. When the cache is not loaded at onCreate,
 * a progress indicator is shown and LocPollTask checks the cache each second on a background
 * HandlerThread; once loaded, LocHandler on the main looper hides the progress and fills the list.
 * onPause, onResume and onDestroy stop, restart and end that polling, and do nothing when no
 * polling was set up.
 */
package com.cydedor.chat.discover.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.utils.PinyinUtil;
import com.cydedor.chat.widget.AtoZSidebar;

import java.util.ArrayList;
import java.util.List;

public class WeatherLocActivity extends ActionBarActivity {
    private WeatherLocAdapter adapter;


    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.sidebar)
    AtoZSidebar mSliderBar;
    @Bind(R.id.floating_header)
    TextView mFloatingHeaderView;

    /**
     * Null when the cache was loaded at onCreate; otherwise it runs on the polling HandlerThread.
     */
    Handler handler;
    Runnable queryRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_loc_activity);
        setActionBarTitle(getString(R.string.sea_area));
        adapter = new WeatherLocAdapter();
        mListView.setAdapter(adapter);
        mSliderBar.attachList(mListView, mFloatingHeaderView);
        if(WeatherRegionCache.getInstance().loaded) {
            showLocations(WeatherRegionCache.getInstance().regions);
        }else{
            showProgress(getString(R.string.data_querying), true);

            // poll on a background thread until the region list has been loaded
            HandlerThread handlerThread = new HandlerThread("query SeaArea");
            handlerThread.start();
            // The thread was started just above, so getLooper returns its looper.
            handler = new Handler(handlerThread.getLooper());
            // Results go to the main looper because LocHandler touches the views.
            LocHandler dataHandler = new LocHandler(this, Looper.getMainLooper());
            queryRunnable = new LocPollTask(this, dataHandler);

            handler.postDelayed(queryRunnable, 1000);
        }
    }

    void showLocations(List<WeatherData> locations){
        if(locations != null){
            List<WeatherLocItem> items = new ArrayList<>(locations.size());
            WeatherLocItem newItem;
            for (WeatherData location : locations) {
                newItem = new WeatherLocItem();
                String init = PinyinUtil.getPinyinInitial(location.seaArea.trim());
                if (init.length() > 1) {
                    init = init.substring(0, 1);
                }
                // Comparison ignores case, so "a" and "A" both pass; an empty initial sorts before
                // "A" and becomes "#".
                if (init.compareToIgnoreCase("A") < 0 || init.compareToIgnoreCase("Z") > 0) {
                    init = "#";
                }
                newItem.pinyin = init;
                newItem.weatherData = location;
                // items without a letter initial are kept at the end, the rest sorted by initial
                if (init.equals("#")) {
                    items.add(items.size(), newItem);
                } else {
                    // The new item goes before the first item whose initial is not smaller or is
                    // "#", so equal initials end up in reverse input order: B1, A1, #x, B2 gives
                    // A1, B2, B1, #x.
                    int i;
                    for (i = 0; i < items.size(); i++) {
                        String itemInit = items.get(i).pinyin;
                        if ((init.compareToIgnoreCase(itemInit) <= 0) || itemInit.compareTo("#") == 0) {
                            break;
                        }
                    }
                    items.add(i, newItem);
                }
            }
            // only the first item of each initial shows its header letter
            String temp = "";
            // Example: initials A, B, B, # become A, B, "", #; the adapter hides empty headers and
            // getSections skips them.
            for (WeatherLocItem item : items) {
                if (temp.equals("") || !temp.equals(item.pinyin)) {
                    temp = item.pinyin;
                } else {
                    item.pinyin = "";
                }
            }
            adapter.setItems(items);
        }
    }


    /**
     * Returns the region's seaArea as "key_data" and its id as "key_message_id", then closes; both
     * this annotation and LocItemClickListener lead here.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WeatherLocItem item = (WeatherLocItem) adapter.getItem(position);
        WeatherData weatherData = item.weatherData;
        Intent data = new Intent();
        data.putExtra("key_data", weatherData.seaArea);
        data.putExtra("key_message_id", weatherData.id);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(handler != null){
            // Stops polling while the activity is not in the foreground.
            handler.removeCallbacks(queryRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling stopped by onPause starts again here.
        if(handler != null){
            // Removing first keeps a single pending copy, replacing the one posted in onCreate;
            // with the cache already loaded, the next run just sends another message and the list
            // is rebuilt.
            handler.removeCallbacks(queryRunnable);
            handler.postDelayed(queryRunnable, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacks(queryRunnable);
            // Quitting the looper ends the HandlerThread started in onCreate.
            handler.getLooper().quit();
        }
    }


}
