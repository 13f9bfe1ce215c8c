package com.cydedor.chat.setting.region;

//选择地区
public final class RegionSelection {
	/**
	 * Shared across screens: provinceId holds the level-one pick, cityId level two and districtId
	 * level three.
	 */
	public static int provinceId = 0;
	public static int cityId = 0;
	public static int districtId = 0;
}
