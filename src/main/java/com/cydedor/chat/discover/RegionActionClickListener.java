/*
 * Opens the region chooser when the action-bar region action is tapped, and hands the pick to
 * RegionItemClickListener.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.discover.aquatic.AquaticManager;
import com.cydedor.chat.discover.aquatic.AquaticManager.RegionType;

import java.util.ArrayList;
import java.util.List;

final class RegionActionClickListener implements Action.OnActionClickListener {
	final AquaticActivity activity;

	RegionActionClickListener(AquaticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClicked(Action action) {
		// 配置区域类型
		AquaticManager m = AquaticManager.getInstance();

		List<String> items = new ArrayList<String>();
		// Tags are listed in RegionType declaration order. RegionItemClickListener turns the list
		// position back into a region number, so this order is what ties each row to its region.
		for (AquaticManager.RegionType rt : AquaticManager.RegionType.values()) {
			items.add(rt.mTag);
		}

		ListDialogFragment.OnItemClickListener listener = new RegionItemClickListener(this);

		ListDialogFragment.newInstance(items, listener).show(
				activity.getSupportFragmentManager(), "ListDialogFragment");
	}
}
