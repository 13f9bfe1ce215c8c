/*
 * Receives the first query of a region's list, started by AquaticActivity.loadData, and writes the
 * result into the activity.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.discover.aquatic.AquaticData;

import java.util.List;

final class AquaticLoadCallBack implements CallBack {
	final AquaticActivity activity;
	final int region;

	AquaticLoadCallBack(AquaticActivity activity, int region) {
		this.activity = activity;
		this.region = region;
	}

	@Override
	public final void onFailure(Throwable t) {

		// On failure the region is not applied, so regionType and the action-bar label keep the
		// previous region.
		activity.hideProgress();
		activity.setActionBarTitle(activity.getString(R.string.aquatic_news)+"(0)");
		activity.setNoDataVisible(true);
	}

	@Override
	public final void onSucceed(Object data) {
		List<AquaticData> serverData = (List<AquaticData>) data;
		activity.hideProgress();
		// The region is applied only now that its data exists.
		activity.applyRegion(region);
		activity.data = serverData;
        activity.adapter.setItems(activity.data);
		activity.setActionBarTitle(activity.getString(R.string.aquatic_news)+"("+activity.data.size()+")");
		activity.setNoDataVisible(activity.data.size()==0);
	}
}
