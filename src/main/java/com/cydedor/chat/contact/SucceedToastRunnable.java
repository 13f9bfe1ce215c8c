/*
 * Posted to the pull list view by ContactRequestCallback.onResponse, so it runs on the UI thread.
 * It ends the pull refresh and toasts the succeed string plus "!", whatever the response held.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;

/**
 * 在联系人列表上提示成功
 */
final class SucceedToastRunnable implements Runnable {
    final ContactRequestCallback parent;

    SucceedToastRunnable(ContactRequestCallback contactRequestCallback) {
        parent = contactRequestCallback;
    }

    @Override
    public final void run() {
        parent.fragment.pullListView.onRefreshComplete();
        parent.fragment.showToast(parent.fragment.getString(R.string.succeed) + "!");
    }
}
