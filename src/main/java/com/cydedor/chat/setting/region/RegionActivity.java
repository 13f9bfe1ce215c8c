/*
 * Shows one level of regions read from the JSON asset named by the key_data intent extra. onCreate
 * creates the adapter and handler before it starts the loader thread. The thread fills regions and
 * then signals the handler, which sorts the list, marks any saved choice and displays it. A pick
 * either opens the next level or closes the screen through RegionFinishEvent.
 */
package com.cydedor.chat.setting.region;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;

import java.util.List;

public class RegionActivity extends ActionBarActivity {
	@Bind(R.id.listId) ListView mListView;
	String dataKey = "region.json";
	List<Region> regions;
	RegionAdapter adapter;
	Handler handler = null;

	int regionType = 0; // 1:country; 2:province; 3:city

	/**
	 * Returns the first character if it lies in A–Z, ignoring case, and "#" otherwise. For
	 * example, "brazil" gives "b" (case is kept), "Åland" gives "#", and an empty name also gives
	 * "#" because it sorts before "A".
	 */
	static String toIndexLetter(String text) {
		if (text.length() > 1) {
			text = text.substring(0, 1);
		}
		if (text.compareToIgnoreCase("A") < 0 || text.compareToIgnoreCase("Z") > 0) {
			return "#";
		}
		return text;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_activity);
		setActionBarTitle(getString(R.string.region));
		// The extra must be present, because split would fail on null.
		dataKey = getIntent().getStringExtra("key_data");
		// The level is the count of underscore-separated parts: a key with no underscore gives 1,
		// and one with two underscores gives 3.
		regionType = dataKey.split("_").length;

		adapter = new RegionAdapter();
		mListView.setAdapter(adapter);
		handler = new RegionLoadHandler(this);
		RegionLoadThread loadThread = new RegionLoadThread(this);
		loadThread.start();
	}

	/**
	 * Closes this screen once a region with no next level has been picked.
	 */
	public void onEventMainThread(RegionFinishEvent e) {
		finish();
	}
}
