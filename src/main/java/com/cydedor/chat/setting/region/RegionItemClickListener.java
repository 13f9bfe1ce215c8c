/*
 * Handles a tap on a region row. It records the row's id in RegionSelection at the level of the
 * current screen. It then opens the next level using the row's url, or posts RegionFinishEvent
 * when url is null or empty.
 */
package com.cydedor.chat.setting.region;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cydedor.chat.utils.ActivityLauncher;

import de.greenrobot.event.EventBus;

final class RegionItemClickListener implements AdapterView.OnItemClickListener {
	final RegionLoadHandler owner;

	RegionItemClickListener(RegionLoadHandler owner) {
		this.owner = owner;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the list view, so the position index matches the reordered list
		// the handler set.
		Region item = (Region) owner.activity.mListView.getItemAtPosition(position);
		String code = item.url;
		// A level outside 1 to 3 records nothing but still navigates or finishes.
		if (owner.activity.regionType == 1) {
			RegionSelection.countryId = item.id;
		} else if (owner.activity.regionType == 2) {
			RegionSelection.provinceId = item.id;
		} else if (owner.activity.regionType == 3) {
			RegionSelection.cityId = item.id;
		}
		if (code != null && !code.equals("")) {
			ActivityLauncher.startRegion((Context) owner.activity, code);
		} else {
			EventBus.getDefault().post(new RegionFinishEvent());
		}
	}
}
