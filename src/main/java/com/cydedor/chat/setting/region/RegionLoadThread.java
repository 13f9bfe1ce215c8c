/*
 * Reads the activity's asset named by dataKey off the main thread and stores the parsed list in
 * the activity. It then sends an empty message so the handler processes the list on the main
 * thread.
 */
package com.cydedor.chat.setting.region;

import com.cydedor.chat.utils.AssetJsonUtil;

final class RegionLoadThread extends Thread {
	final RegionActivity activity;

	RegionLoadThread(RegionActivity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		String json = AssetJsonUtil.readAssetText(activity.getBaseContext(), activity.dataKey);
		activity.regions = AssetJsonUtil.parseRegions(json);
		activity.handler.sendMessage(activity.handler.obtainMessage());
	}
}
