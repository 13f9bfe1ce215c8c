/*
 * Builds a display string for a saved country, province and city by reading region assets one
 * level at a time. getRegionDisplayName finds the country in region.json. When a province id is
 * given, it stores that country's url in provinceCode and calls getRegionPath. getRegionPath finds
 * the province in that asset and, for a nonzero city, stores its url in cityCode before
 * getRegionName finds the city. The two static code fields carry the next asset name down this
 * chain, so the three steps depend on running in this order.
 */
package com.cydedor.chat.setting.region;

import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.AssetJsonUtil;

import java.util.List;
import java.util.Locale;

public final class RegionNames {

	private static String fileName = "region.json";
	private static String provinceCode = "";
	private static String cityCode = "";

	/**
	 * Looks up the city in the asset named by cityCode, which getRegionPath sets just before this
	 * call.
	 */
	private static String getRegionName(int regionId) {
		String regionName = "";
		// An id of zero means unset and yields an empty name without reading any asset.
		if (regionId == 0) {
			return regionName;
		}
		String json = AssetJsonUtil.readAssetText(AppContext.getAppContext(), cityCode);
		List<Region> regions = AssetJsonUtil.parseRegions(json);
		// Only the first matching id is used; if nothing matches, the result is empty.
		for (Region region : regions) {
			if (regionId == region.id) {
				// Language choice is the same as for list rows: locale in default mode, nameZh for
				// either Chinese mode, nameEn otherwise.
				int languageMode = AppSettings.getLanguageMode();
				if (languageMode == Language.DEFAULT.ordinal()) {
					if (Locale.getDefault().getLanguage().equals("zh")) {
						regionName = regionName + region.nameZh;
					} else {
						regionName = regionName + region.nameEn;
					}
				} else if (languageMode == Language.CHINESE.ordinal() || languageMode == Language.TRADITIONAL_CHINESE.ordinal()) {
					regionName = regionName + region.nameZh;
				} else {
					regionName = regionName + region.nameEn;
				}
				break;
			}
		}
		return regionName;
	}

	/**
	 * It is called with the province id as countryId and the city id as provinceId, and it reads
	 * the asset named by provinceCode.
	 */
	private static String getRegionPath(int countryId, int provinceId) {
		String regionName = "";
		if (countryId == 0) {
			return regionName;
		}
		String json = AssetJsonUtil.readAssetText(AppContext.getAppContext(), provinceCode);
		List<Region> regions = AssetJsonUtil.parseRegions(json);
		for (Region region : regions) {
			if (countryId == region.id) {
				int languageMode = AppSettings.getLanguageMode();
				if (languageMode == Language.DEFAULT.ordinal()) {
					if (Locale.getDefault().getLanguage().equals("zh")) {
						regionName = regionName + region.nameZh;
					} else {
						regionName = regionName + region.nameEn;
					}
				} else if (languageMode == Language.CHINESE.ordinal() || languageMode == Language.TRADITIONAL_CHINESE.ordinal()) {
					regionName = regionName + region.nameZh;
				} else {
					regionName = regionName + region.nameEn;
				}
				// The city is looked up only when it is nonzero, from the asset named by this
				// province's url.
				if (provinceId != 0) {
					cityCode = region.url;
					regionName = regionName + " " + getRegionName(provinceId);
				}
				break;
			}
		}
		return regionName;
	}

	/**
	 * Names are joined by single spaces. For example, (2, 7, 9) gives the country, province and
	 * city names, while (2, 0, 9) gives only the country name because the province step is
	 * skipped.
	 */
	public static String getRegionDisplayName(int countryId, int provinceId, int cityId) {
		String regionName = "";
		if (countryId == 0) {
			return regionName;
		}
		// The top level always comes from fileName, whatever the code fields hold.
		String json = AssetJsonUtil.readAssetText(AppContext.getAppContext(), fileName);
		List<Region> regions = AssetJsonUtil.parseRegions(json);
		for (Region region : regions) {
			if (countryId == region.id) {
				//国家id为1时不显示国家名
				if (countryId != 1) {
					int languageMode = AppSettings.getLanguageMode();
					if (languageMode == Language.DEFAULT.ordinal()) {
						if (Locale.getDefault().getLanguage().equals("zh")) {
							regionName = regionName + region.nameZh;
						} else {
							regionName = regionName + region.nameEn;
						}
					} else if (languageMode == Language.CHINESE.ordinal() || languageMode == Language.TRADITIONAL_CHINESE.ordinal()) {
						regionName = regionName + region.nameZh;
					} else {
						regionName = regionName + region.nameEn;
					}
				}
				// With country 1 the country name stays empty, so the result starts with a space,
				// for example " " followed by the province name.
				if (provinceId != 0) {
					// This must be set before getRegionPath, which reads it.
					provinceCode = region.url;
					regionName = regionName + " " + getRegionPath(provinceId, cityId);
				}
				break;
			}
		}
		return regionName;
	}
}
