/*
 * Feedback screen: the user picks suggestion or error, types content and an optional contact, and
 * taps send. After a confirm dialog the request is built, optionally with the newest crash log
 * read on a worker thread, and posted to a Handler that makes the network call. The two radio
 * handlers show and tick the upload-log checkbox for error reports, and hide and clear it for
 * suggestions.
 */
package com.cydedor.chat.setting.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.utils.DialogUtil;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.Arrays;

public class FeedBackActivity extends ActionBarActivity implements Action.OnActionClickListener {

	@Bind(R.id.feedBackEdtId) EditText mFeedBackEdt;
	@Bind(R.id.suggestionBtnId) RadioButton mSuggestBtn;
	@Bind(R.id.errorBtnId) RadioButton mErrorBtn;
	@Bind(R.id.uploadErrorId) CheckBox mUploadError;
	@Bind(R.id.contactEdtTxtId) EditText mContactEdt;

	/**
	 * Built together with the activity, so its messages are handled on the thread that created the
	 * activity, whatever thread sendFeedback is called from.
	 */
	private Handler handler = new FeedbackHandler(this);

	// 读取最近的异常日志
	String readLatestLog() {

		final String path = StoragePaths.getCrashDir();
		File[] files = new File(path).listFiles();
		// Returns null when the crash directory cannot be listed; an empty directory makes
		// files[0] throw inside the try, which also ends in null.
		if (files == null) {
			return null;
		}

		// 依最后修改时间从新到旧排序
		Arrays.sort(files, new FileTimeComparator(this));

		// 读取最新异常文件内容
		try {
			return FileUtils.readFileToString(new File(files[0].getPath()));
		} catch (Exception e) {
			Log.d("TEST", e.toString());
			return null;
		}
	}

	/**
	 * Hands the request to the handler instead of calling out directly, so it can be called from
	 * the log-reading worker thread.
	 */
	void sendFeedback(FeedbackRequest request) {
		Message msg = new Message();
		msg.obj = request;
		handler.sendMessage(msg);
	}

	@Override
	public void onActionClicked(final Action action) {

		// 1 means suggestion and 2 means error; 0 means neither button is checked, and sending is
		// refused with a toast.
		int type = 0;

		if (mSuggestBtn.isChecked()) {
			type = 1;
		} else if (mErrorBtn.isChecked()) {
			type = 2;
		}

		if (type == 0) {
			showToast(getString(R.string.feed_back_type));
			return;
		}

		String content = mFeedBackEdt.getText().toString();
		// An empty body is refused; otherwise sending goes ahead only once the confirm dialog's
		// listener fires.
		if (content.equals("") || content == null) {
			showToast(getString(R.string.feed_back_content_null));
		} else {
            DialogUtil.confirmGprsData(this, new SendConfirmListener(
					this, type, content));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		setActionBarTitle(getString(R.string.feed_back));

		// The counter updates on each edit of the feedback text.
		mFeedBackEdt.addTextChangedListener(new ContentWatcher(this));

		// The send action's click is handled by this activity's onActionClicked.
		actionBar.addTextAction(getString(R.string.send), R.drawable.btn_bg).listener = this;
	}

	@OnCheckedChanged(R.id.suggestionBtnId)
	public void onSuggestCheckedChanged(boolean checked) {
		if (checked) {
			mSuggestBtn.setTextColor(getResources().getColor(R.color.black));
			mErrorBtn.setTextColor(getResources().getColor(R.color.textGrayColor));
			// Suggestions carry no log, so the checkbox is hidden and cleared.
			mUploadError.setVisibility(View.GONE);
			mUploadError.setChecked(false);
		}
	}

	@OnCheckedChanged(R.id.errorBtnId)
	public void onErrorCheckedChanged(boolean checked) {
		if (checked) {
			mSuggestBtn.setTextColor(getResources().getColor(R.color.textGrayColor));
			mErrorBtn.setTextColor(getResources().getColor(R.color.black));
			// Error reports attach the log by default, though the user may untick it.
			mUploadError.setVisibility(View.VISIBLE);
			mUploadError.setChecked(true);
		}
	}
}
