/*
 * Runs once the loader thread has filled the activity's regions, on the main thread whose looper
 * it took in onCreate. It picks the user's saved id for this level and sorts the regions
 * alphabetically unless the language is Chinese. It then moves the saved region to the top, passes
 * the list to the adapter and installs the click listener.
 */
package com.cydedor.chat.setting.region;

import android.os.Handler;
import android.os.Message;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RegionLoadHandler extends Handler {
	final RegionActivity activity;

	RegionLoadHandler(RegionActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Zero means nothing is preselected at this level.
		int selectedRegionId = 0;
		// The current user info must be loaded, because its ids are read without a null check.
		UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
		//选择地区是否需要设置默认值
		if (activity.regionType == 1) {
			selectedRegionId = userInfoData.countryId;
		} else if (activity.regionType == 2) {
			// The saved province is preselected only when the level-one pick matches the user's
			// country.
			if (RegionSelection.countryId == userInfoData.countryId) {
				selectedRegionId = userInfoData.provinceId;
			} else {
				selectedRegionId = 0;
			}
		} else if (activity.regionType == 3) {
			// A city is preselected only when both earlier picks match the saved country and
			// province.
			if (RegionSelection.countryId == userInfoData.countryId && RegionSelection.provinceId
					== userInfoData.provinceId) {
				selectedRegionId = userInfoData.cityId;
			} else {
				selectedRegionId = 0;
			}
		}

		int languageMode = AppSettings.getLanguageMode();
		// Sorting uses only the first letter of nameEn, and it runs only when the list loaded.
		if (languageMode != Language.CHINESE.ordinal() && languageMode
				!= Language.TRADITIONAL_CHINESE.ordinal() && activity.regions != null) {
			List<Region> mRegions = new ArrayList<Region>(activity.regions.size());
			for (Region region : activity.regions) {
				String indexLetter = activity.toIndexLetter(region.nameEn);
				// Names without a letter index go to the end, in input order.
				if (indexLetter.equals("#")) {
					mRegions.add(mRegions.size(), region);
					continue;
				}
				boolean added = false;
				// The scan stops at the first entry whose letter is equal or later, or at any "#"
				// entry, and inserts there. For input Chile, Brazil, Canada, Åland the result is
				// Brazil, Canada, Chile, Åland, so within a letter later input comes first.
				for (int i = 0; i < mRegions.size(); i++) {
					String s = activity.toIndexLetter(mRegions.get(i).nameEn);
					if (indexLetter.compareToIgnoreCase(s) > 0 && s.compareTo("#") != 0) {
						continue; // continue looking
					}
					mRegions.add(i, region);
					added = true;
					break;
				}
				if (!added) {
					mRegions.add(mRegions.size(), region);
				}
			}
			activity.regions = mRegions;
		}

		// Only the first region with a matching id moves to index 0. hasSelected is set even when
		// no id matches.
		if (selectedRegionId != 0) {
			Iterator<Region> iterator = activity.regions.iterator();
			while (iterator.hasNext()) {
				Region item = iterator.next();
				if (item.id == selectedRegionId) {
					iterator.remove();
					activity.regions.add(0, item);
					break;
				}
			}
			activity.adapter.hasSelected = true;
		} else {
			activity.adapter.hasSelected = false;
		}
		// hasSelected is set before setItems so the rows bind with the current flag.
		activity.adapter.setItems(activity.regions);

		// The listener is attached only after the data is in place.
		activity.mListView.setOnItemClickListener(new RegionItemClickListener(this));
	}
}
