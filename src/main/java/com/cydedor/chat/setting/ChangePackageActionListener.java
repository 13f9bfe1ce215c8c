/*
 * An action click listener that runs ChangePackageActivity's processModifyPackage whenever it
 * fires, no matter which Action instance is passed in.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.Action;

final class ChangePackageActionListener implements Action.OnActionClickListener {
    final ChangePackageActivity activity;

    ChangePackageActionListener(ChangePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked(Action action) {
        this.activity.processModifyPackage();
    }
}
