/*
 * Has no layout of its own: onCreate starts CaptureActivity for a result, and onActivityResult
 * reads the scanned text. Every path then finishes except a user lookup, which continues in
 * FriendAddCallBack. Codes under one of three API URLs carry a numeric kind and an id. Kind 0
 * looks up a user, and any other kind posts a group event on the EventBus.
 */
package com.cydedor.chat.discover;

import android.content.Intent;
import android.os.Bundle;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.event.TaggedObjectEvent;
import com.cydedor.chat.group.GroupManager;

import de.greenrobot.event.EventBus;

/**
 * 扫描内容
 * 
 */
public class ScanCaptureActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {

				String scanResult = data.getStringExtra("key_data");

				logDebug("scan result = " + scanResult);

				// 扫描成功
				String apiUrl = Constants.getApiUrlByType(1);
				String apiUrlIndex = Constants.getApiUrlByType(2);
				String apiUrlKk = Constants.getApiUrlByType(3);

				if (scanResult.startsWith(apiUrl)
						|| scanResult.startsWith(apiUrlIndex)
						|| scanResult.startsWith(apiUrlKk)) {
					// 存在
					int start = scanResult.lastIndexOf("api/") + "api/".length();
					// Example: text ending in "api/0/42" leaves "0/42", which splits into kind 0
					// and id 42. Without a slash after "api/" there is no id, and the screen
					// closes.
					if (scanResult.indexOf('/', start) < 0) {
						finish();
						return;
					}

					scanResult = scanResult.substring(start);
					// The limit of 2 keeps any further slashes in the id part, which then fails to
					// parse and closes the screen.
					String[] scanList = scanResult.split("/", 2);

					// Ids that are not numbers are dropped like a code without an id.
					try {
						// Integer.decode also accepts 0x, # and leading-zero octal forms, so "010"
						// reads as 8.
						Integer scanHead = Integer.decode(scanList[0]);

						if (scanHead == 0) {
							// 用户
							int userId = Integer.decode(scanList[1]);
							int currentUserId = AccountManager.getInstance()
									.currentAccountId;
							// Scanning one's own code just closes the screen.
							if (userId != currentUserId) {
								showProgress(getString(R.string.data_querying), true);
								AccountManager.getInstance().getUserInfo(userId,
										false, new FriendAddCallBack(this, userId));
							} else {
								finish();
							}
						} else {
							// 群组
							int groupId = Integer.decode(scanList[1]);

							TaggedObjectEvent contactKey;
							GroupManager gm = GroupManager.getInstance();
							// The event's tag differs between a group GroupManager already knows
							// and one it does not.
							if (gm.findGroup(groupId) == null) {
								contactKey = new TaggedObjectEvent(2, groupId);
							} else {
								contactKey = new TaggedObjectEvent(1, groupId);
							}
							EventBus.getDefault().post(
									contactKey);
							finish();
						}
					} catch (NumberFormatException e) {
						finish();
					}

				} else {
					// 不存在
					showToast(getString(R.string.not_hichat_user));
					finish();
				}

			} else {
				finish();
			}
		} else {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent openCameraIntent = new Intent(ScanCaptureActivity.this,
				CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}

}
