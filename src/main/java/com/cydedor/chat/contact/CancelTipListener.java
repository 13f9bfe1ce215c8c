package com.cydedor.chat.contact;

import android.content.DialogInterface;

import com.cydedor.chat.R;

/**
 * 对话框被取消时，在列表上提示取消
 */
final class CancelTipListener implements DialogInterface.OnCancelListener {
    final ContactsRefreshListener parent;

    CancelTipListener(ContactsRefreshListener contactsRefreshListener) {
        parent = contactsRefreshListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Runs when the dialog is cancelled, for example by the back key, and shows the cancel
        // string plus "!" as a toast, after ending the refresh.
        parent.fragment.pullListView.onRefreshComplete();
        parent.fragment.showToast(parent.fragment.getString(R.string.cancel)  + "!");
    }

}
