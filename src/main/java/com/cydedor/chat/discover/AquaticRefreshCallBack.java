/*
 * Ends a pull-to-refresh started by AquaticRefreshListener and reaches the activity through that
 * listener.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.discover.aquatic.AquaticData;

import java.util.List;

final class AquaticRefreshCallBack implements CallBack {
	final AquaticRefreshListener refreshListener;

	AquaticRefreshCallBack(AquaticRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public final void onFailure(Throwable t) {
		// On failure the spinner stops and the list already shown stays as it is.
		refreshListener.activity.refreshView.onRefreshComplete();
		refreshListener.activity.showToast(refreshListener.activity
				.getString(R.string.failed));
	}

	@Override
	public final void onSucceed(Object data) {
		List<AquaticData> serverData = (List<AquaticData>) data;
		refreshListener.activity.refreshView.onRefreshComplete();
		// The response replaces the whole list rather than being merged into it, even though the
		// query was made with the newest item's time.
		refreshListener.activity.data = serverData;
        refreshListener.activity.adapter.setItems(refreshListener.activity.data);
		refreshListener.activity.setActionBarTitle(refreshListener.activity.getString(R.string.aquatic_news)+"("+refreshListener.activity.data.size()+")");
	}
}
