/*
 * Handles the GroupListActivity action-bar action. While Constants.forceUpdate is set it only
 * shows a coming-soon toast; otherwise it opens the multi-select contact chooser, titled with the
 * group chat string.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.Action.OnActionClickListener;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.utils.ActivityLauncher;

final class GroupListActionListener implements OnActionClickListener {
    final GroupListActivity activity;

    GroupListActionListener(GroupListActivity groupListActivity) {
        activity = groupListActivity;
    }

    @Override
    public final void onActionClicked(Action action) {
        if (Constants.forceUpdate) {
            activity.showToast(activity.getString(R.string.coming_soon));
        } else {
            ActivityLauncher.startChooseContactsMulti(activity, activity.getString(R.string.group_chat));
        }
    }
}
