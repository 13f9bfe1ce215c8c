/*
 * Takes text from an input dialog and, when it is non-empty, opens a confirmation dialog whose
 * listener carries that text on to the activity's modifyGroupNickName.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.utils.DialogUtil;

final class BulletinInputListener implements DialogUtil.OnTextResult {
    final GroupInfoActivity activity;

    BulletinInputListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public final void onTextResult(String text) {
        // Empty input is dropped without asking for confirmation.
        if (!org.apache.commons.lang.StringUtils.isEmpty(text)) {
            DialogUtil.confirmGprsData(activity, new BulletinConfirmListener(this, text));
        }
    }
}
