/*
 * Lists one region's aquatic news in a two-column pull-to-refresh grid. The region appears as a
 * text action in the action bar. loadData takes the list cached in AquaticManager or queries it,
 * and the load and refresh callbacks write their results back into the package-visible data,
 * adapter and regionType fields. Tapping an item offers that item's markets in a list dialog. The
 * chosen region is saved through AppSettings so the next visit opens on it.
 */
package com.cydedor.chat.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.discover.aquatic.AquaticAdapter;
import com.cydedor.chat.discover.aquatic.AquaticData;
import com.cydedor.chat.discover.aquatic.AquaticManager;
import com.cydedor.chat.discover.aquatic.AquaticManager.RegionType;
import com.cydedor.chat.discover.aquatic.FishData;
import com.cydedor.chat.discover.aquatic.PriceData;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.event.ReadEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 水产新闻类
 * 
 */
public class AquaticActivity extends ActionBarActivity implements
		AdapterView.OnItemClickListener {

	PullToRefreshGridView refreshView;
	AquaticAdapter adapter;
	private GridView gridView;
	private TextView noDataText;
	private Action regionAction;
	
	/**
	 * This is the same list the adapter shows, and grid positions index into it, so every path
	 * reassigns it together with adapter.setItems. It stays null until the first list arrives.
	 */
	List<AquaticData> data;
	/**
	 * Only applyRegion changes this value, so a failed first query leaves the previous region in
	 * place.
	 */
	int regionType;

	// Override method

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Set before super.onCreate so the value is already in place while the base class runs its
	    // own onCreate.
	    autoBindViews =false;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aquatic_activity);

		// init listener
		
		noDataText = (TextView)findViewById(R.id.noDataTxtId);
		refreshView = (PullToRefreshGridView) findViewById(R.id.gridViewId);
		refreshView.setOnRefreshListener(refreshListener);
		adapter = new AquaticAdapter();
		gridView = (GridView) refreshView.getRefreshableView();
		gridView.setOnItemClickListener(this);
		gridView.setNumColumns(2);
		gridView.setSelector(R.drawable.transparent);
		gridView.setAdapter(adapter);

		regionType = AppSettings.getFishArea();
		// The title reads zero until a list arrives. On a cache hit applyRegion runs twice, which
		// is harmless because it removes the previous action first.
		setActionBarTitle(getString(R.string.aquatic_news)+"(0)");
		loadData(regionType);
		applyRegion(regionType);

	}

	@Override
	public void onEventMainThread(Object event) {
		super.onEventMainThread(event);
		if (event instanceof ReadEvent) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		AquaticData data = this.data.get(position);
		AquaticManager m = AquaticManager.getInstance();
		List<Integer> marketIds = data.marketList;
		// The dialog lists market names in marketList order, so the index it reports is also an
		// index into marketList.
		List<String> items = new ArrayList<String>();
		for (Integer marketId : marketIds) {
			items.add(m.getMarketName(marketId));
		}

		ListDialogFragment.OnItemClickListener listener = new AquaticItemClickListener(this, data);

		ListDialogFragment.newInstance(items, listener).show(
				this.getSupportFragmentManager(), "ListDialogFragment");
	}

	private PullToRefreshBase.OnRefreshListener refreshListener = new AquaticRefreshListener(this);

	void loadData(int type) {
		List<AquaticData> aquaticList = AquaticManager.getInstance()
				.getAquaticList(type);
		// A null list means nothing is cached for this region, so it is queried from time 0. An
		// empty cached list is shown as it is, with the no-data text.
		if (aquaticList == null) {
			showProgress(getString(R.string.loading), true);
			AquaticManager.getInstance().queryRegionAquaticList(type, 0,
					new AquaticLoadCallBack(this, type));
		} else {
			applyRegion(type);
			adapter.setItems(aquaticList);
			data = aquaticList;
			setActionBarTitle(getString(R.string.aquatic_news)+"("+data.size()+")");
			setNoDataVisible(data.size()==0);
		}
	}

	// shows the cached prices when they are current, otherwise queries them again
	void showFishPrices(int marketId, int fishId, long updateTime) {
		FishData fishData = AquaticManager.getInstance().getFishData(marketId, fishId);
		AquaticManager manager;
		CallBack<FishData> callBack;
		long lastTime;
		if (fishData != null) {
			List<PriceData> prices = fishData.prices;
			if (prices.size() > 0) {
				lastTime = prices.get(prices.size() - 1).time;
			} else {
				lastTime = 0L;
			}
			// Example: if the newest cached price has time 500 and updateTime is 500, the cached
			// data opens directly. If updateTime is 600, prices after 500 are queried instead. An
			// empty price list gives 0, so it is always queried.
			if (updateTime == lastTime && lastTime != 0L) {
				ActivityLauncher.startAquaticDetail(this, fishData);
				return;
			}
			showProgress(getString(R.string.loading), true);
			manager = AquaticManager.getInstance();
			callBack = new FishDataCallBack(this);
		} else {
			showProgress(getString(R.string.loading), true);
			manager = AquaticManager.getInstance();
			lastTime = 0L;
			callBack = new FishDetailCallBack(this);
		}
		manager.queryAquaticDataList(marketId, fishId, lastTime, callBack);
	}
	
	void setNoDataVisible(boolean visible){
		noDataText.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	void applyRegion(int area) {
		regionType = area;
		AppSettings.setFishArea(regionType);

		// Removing the old action first keeps a single region action in the bar, however often
		// this runs.
		if (regionAction != null)actionBar.removeAction(regionAction);
		AquaticManager.getInstance();
		String tag = "";
		// An area with no matching RegionType leaves the label empty.
		for (AquaticManager.RegionType v : AquaticManager.RegionType.values()) {
			if (v.mValue == area) {
				tag = v.mTag;
				break;
			}
		}
	    regionAction = actionBar.addTextAction(tag,R.drawable.transparent) ;
		regionAction.listener = new RegionActionClickListener(this);;
	}

}
