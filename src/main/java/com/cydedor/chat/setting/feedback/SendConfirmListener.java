/*
 * Runs when the send confirmation is accepted: shows progress, builds the FeedbackRequest from the
 * chosen type, the content, the contact field and the current account, then sends it.
 */
package com.cydedor.chat.setting.feedback;

import android.content.DialogInterface;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;

final class SendConfirmListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	final int type;
	final String content;

	SendConfirmListener(FeedBackActivity activity, int type, String content) {
		this.activity = activity;
		this.type = type;
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress(activity.getString(R.string.feed_back_report_upload), true);

		// The contact is read at this point, so edits made while the dialog was open are included.
		final String contact = activity.mContactEdt.getText().toString();
		final FeedbackRequest request = new FeedbackRequest();
        request.type = type;
        request.content = content;
        request.contact = contact;
		request.userId = AccountManager.getInstance().currentAccountId;

		// 附带日志时在后台线程读取日志文件
		if (activity.mUploadError.isChecked()) {
			new Thread(new UploadLogRunnable(activity, request)).start();
		} else {
			// Without the log the request goes straight to the handler and its log field stays
			// null.
			activity.sendFeedback(request);
		}
	}
}
