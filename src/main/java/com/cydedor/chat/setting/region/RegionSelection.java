package com.cydedor.chat.setting.region;

//选择地区
public final class RegionSelection {
	/**
	 * Shared across screens: countryId holds the level-one pick, provinceId level two and cityId
	 * level three.
	 */
	public static int countryId = 0;
	public static int provinceId = 0;
	public static int cityId = 0;
}
