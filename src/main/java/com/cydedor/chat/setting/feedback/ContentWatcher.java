/*
 * Keeps the feedback screen's remaining-character counter in step with the feedback text after
 * each edit.
 */
package com.cydedor.chat.setting.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.cydedor.chat.R;

final class ContentWatcher implements TextWatcher {
	private TextView counter;

	final FeedBackActivity activity;

	ContentWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		counter = (TextView) activity.findViewById(R.id.numberTxt);
		// Counts down from 200, e.g. 15 typed characters show 185; the counter view is looked up
		// again on every change.
		int lastNumber = 200 - s.length();
		counter.setText(lastNumber + "");
	}
}
