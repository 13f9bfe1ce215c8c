/*
 * Forwards check changes of the error-report radio button to
 * FeedBackActivity.onErrorCheckedChanged, without passing the button.
 */
package com.cydedor.chat.setting.feedback;

import android.widget.CompoundButton;

final class ErrorCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FeedBackActivity$$ViewBinder binder;
	final FeedBackActivity activity;
	ErrorCheckedListener(
			FeedBackActivity$$ViewBinder binder,
			FeedBackActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override public void onCheckedChanged(CompoundButton p0, boolean checked) {
		activity.onErrorCheckedChanged(checked);
	}
}
