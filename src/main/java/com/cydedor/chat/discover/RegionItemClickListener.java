/*
 * Reloads the list when a different region is picked. Row i stands for region i + 1, so row 0
 * gives 1, and picking the current region reloads nothing.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;

final class RegionItemClickListener implements OnItemClickListener {
	final RegionActionClickListener parentListener;

	RegionItemClickListener(RegionActionClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(int index) {
		int oldType = parentListener.activity.regionType, newType = index + 1;
		if (oldType != newType) {
			parentListener.activity.loadData(index + 1);
		}

	}
}
