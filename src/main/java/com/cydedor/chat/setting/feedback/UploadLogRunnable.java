/*
 * Worker task that attaches the newest crash log, or null if none could be read, to a feedback
 * request and then sends it.
 */
package com.cydedor.chat.setting.feedback;

final class UploadLogRunnable implements Runnable {

	final FeedBackActivity activity;

	final FeedbackRequest request;

	UploadLogRunnable(FeedBackActivity activity, FeedbackRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		request.log = activity.readLatestLog();
		activity.sendFeedback(request);
	}
}
