/*
 * Ends the add-group flow on GroupAddActivity. On code 0 it saves the group kept in
 * activity.groupInfo through GroupManager and shows a success toast; a request failure shows a
 * failure toast. Either way, if the activity is still running, it hides progress and closes the
 * screen.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GroupAddFinishCallBack implements HttpCallBack{
    final GroupAddActivity activity;

    GroupAddFinishCallBack(GroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if(activity.isFinishing()){
            return;
        }

        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onResponse(BaseResult result) {
        if(activity.isFinishing()){
            return;
        }

        if(result.code== 0){
            activity.showToast(activity.getString(R.string.succeed));
            // Depends on GroupAddCallBack having set activity.groupInfo earlier.
            GroupManager.getInstance().saveGroupInfo(activity.groupInfo, true);
        }

        activity.hideProgress();
        activity.finish();
    }
}
