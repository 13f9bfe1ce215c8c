/*
 * Entry parsed from a region JSON asset: names in both languages, an id, and the next-level asset
 * name.
 */
package com.cydedor.chat.setting.region;

public final class Region {
	public String nameEn;
	public String nameZh;
	public int id;
	public String url; //文件名
}
