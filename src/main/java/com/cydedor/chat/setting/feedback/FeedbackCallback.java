/*
 * Reports the outcome of the feedback upload on FeedBackActivity, which it reaches through the
 * handler that started the call.
 */
package com.cydedor.chat.setting.feedback;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class FeedbackCallback implements HttpCallBack {

	final FeedbackHandler handler;

	FeedbackCallback(FeedbackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(Throwable t) {
		// Does nothing once the activity is finishing, so no progress dialog or toast touches a
		// screen that is going away.
		if (handler.activity.isFinishing()) {
			return;
		}

		handler.activity.hideProgress();
		handler.activity.showToast(handler.activity.getString(R.string.feed_back_error));
	}

	@Override
	public void onResponse(BaseResult result) {

		if (handler.activity.isFinishing()) {
			return;
		}

		handler.activity.hideProgress();

		// A non-zero code shows the error text for that code; code 0 shows success and closes the
		// screen.
		if (result.code != 0) {

			handler.activity.showToast(handler.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));

		} else {

			handler.activity.showToast(handler.activity.getString(R.string.feed_back_success));

			if (!handler.activity.isFinishing()) {
				handler.activity.finish();
			}
		}
	}

}
