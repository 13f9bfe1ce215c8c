/*
 * Starts a refresh of the activity's current region when the grid is pulled.
 */
package com.cydedor.chat.discover;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.discover.aquatic.AquaticManager;

final class AquaticRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AquaticActivity activity;

	AquaticRefreshListener(AquaticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {

		// Passes the time of the first item, or 0 when the list is null or empty.
		long updated = activity.data != null && activity.data.size() > 0 ? activity.data
				.get(0).time : 0;
		AquaticManager.getInstance().queryRegionAquaticList(activity.regionType,
				updated, new AquaticRefreshCallBack(this));

	}
}
