/*
 * Updates GroupAddActivity when a group request returns. On code 0 it shows a success toast, keeps
 * the GroupAndMemberInfoData on the activity and displays it; a failure shows a failure toast.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;

final class GroupAddCallBack implements HttpCallBack{
    final GroupAddActivity activity;

    GroupAddCallBack(GroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Returns early once the activity is finishing, leaving the toast and progress indicator
        // alone.
        if(activity.isFinishing()){
            return;
        }

        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }

    @Override
    public void onResponse(BaseResult result) {
        if(activity.isFinishing()){
            return;
        }

        if(result.code== 0){
            activity.showToast(activity.getString(R.string.succeed));
            GroupAndMemberInfoData data = (GroupAndMemberInfoData) result.data;
            // Kept on the activity so that GroupAddFinishCallBack can later save exactly this
            // group.
            activity.groupInfo = data;
            GroupAddActivity.showGroupInfo(activity, data);
        }

        activity.hideProgress();
    }
}
