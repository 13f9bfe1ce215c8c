/*
 * Checks text typed as a new group name and asks for confirmation before renaming.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.utils.DialogUtil;

final class GroupNameInputResultListener implements DialogUtil.OnTextResult{
    final GroupInfoActivity activity;

    GroupNameInputResultListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextResult(String result) {
        // The commons-lang isEmpty check is true only for null and the empty string, so
        // whitespace-only names pass.
        if (org.apache.commons.lang.StringUtils.isEmpty(result)) {
            return;
        }

        DialogUtil.confirmGprsData(activity, new GroupNameResultConfirmListener(this, result));
    }
}
