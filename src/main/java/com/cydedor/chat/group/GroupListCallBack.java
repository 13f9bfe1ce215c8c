/*
 * Handles the reply to a request started from GroupListActivity. It shows a toast, hides the
 * progress indicator and, on success, opens the group chat named by the first returned CheckData
 * of type 3. While the activity is finishing, nothing happens.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.utils.ActivityLauncher;

import java.util.Iterator;
import java.util.List;

final class GroupListCallBack implements HttpCallBack {
    final GroupListActivity activity;

    GroupListCallBack(GroupListActivity groupListActivity) {
        activity = groupListActivity;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        List<CheckData> list;
        if (result.code == 0) {
            activity.showToast(activity.getString(R.string.succeed));
            // On code 0 the data is read as a CheckData list. For entries of type 1, type 3 with
            // data 42 and type 3 with data 7, only group 42 is opened; with no match, only the
            // toast is shown.
            list = (List<CheckData>) result.data;
            Iterator<CheckData> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                CheckData checkData = iterator.next();
                if (checkData.type == 3) {
                    int groupId = checkData.data;
                    ActivityLauncher.startGroupChat(activity, groupId);
                    break;
                }
            }
        } else {
            activity.showToast(activity.getString(R.string.failed));
        }
        // Reached on both code branches, after the toast.
        activity.hideProgress();
    }
}
