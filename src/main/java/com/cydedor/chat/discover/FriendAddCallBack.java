/*
 * Handles the server reply to adding the scanned user as a friend. On code 0 it wraps the returned
 * UserInfoData in a FriendData and posts it on the default EventBus. Any other code shows the
 * failed toast. Unless the screen is already finishing, both the reply and a failure end by hiding
 * progress and closing the screen.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.ObjectEvent;

final class FriendAddCallBack implements HttpCallBack {
    final ScanCaptureActivity activity;
    final int friendId;

    FriendAddCallBack(final ScanCaptureActivity scanCaptureActivity, final int id) {
        activity = scanCaptureActivity;
        friendId = id;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Once the screen is finishing, nothing happens: no toast, no event and no second finish
        // call.
        if (activity.isFinishing())
            return;
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
        if (!activity.isFinishing())
            activity.finish();
    }

    @Override
    public final void onResponse(final BaseResult result) {
        ObjectEvent event;
        if (activity.isFinishing())
            return;
        if (result.code == 0) {
            final FriendData friendData = new FriendData((UserInfoData) result.data);
            // The event kind depends on the id given to the constructor, not on the returned user.
            // It is kind 1 when ContactManager has no friend with that id and kind 2 when it has
            // one.
            if (ContactManager.getInstance().findFriend(friendId) == null)
                event = new ObjectEvent(1, friendData);
            else
                event = new ObjectEvent(2, friendData);
            de.greenrobot.event.EventBus.getDefault().post(event);
        } else {
            activity.showToast(activity.getString(R.string.failed));
        }
        activity.hideProgress();
        if (!activity.isFinishing())
            activity.finish();
    }
}
