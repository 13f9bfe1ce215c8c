/*
 * Turns each posted FeedbackRequest into an addFeedback call on the feedback API, with the result
 * routed to FeedbackCallback through FeedbackRegisterCallback.
 */
package com.cydedor.chat.setting.feedback;

import android.os.Handler;
import android.os.Message;

import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.FeedbackApi;

final class FeedbackHandler extends Handler {

	final FeedBackActivity activity;

	FeedbackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		final FeedbackRequest request = (FeedbackRequest) msg.obj;

		// The shared sender is created on first use and reused for later messages.
		if (FeedbackSender.instance == null) {
			FeedbackSender.instance = new FeedbackSender();
		}
		FeedbackSender sender = FeedbackSender.instance;
		FeedbackCallback callback = new FeedbackCallback(this);

		// enqueue runs the request asynchronously, so this method returns at once.
		RetrofitClient.getInstance().create(FeedbackApi.class)
				.addFeedback(request).enqueue(new FeedbackRegisterCallback(sender, callback));
	}
}
