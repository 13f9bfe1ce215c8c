/*
 * Turns the text entered for a contact into a remark request. It shows a progress dialog, then
 * asks ContactManager to set the remark for this friend under the current account. The dialog is
 * handed to NameChangeCallback, which dismisses it when the request ends.
 */
package com.cydedor.chat.contact;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.DialogUtil.OnTextResult;

/**
 * Submits the name entered for a contact
 */
final class NameEditResultListener implements OnTextResult {

    final ContactsFragment fragment;
    final FriendData friend;

    NameEditResultListener(ContactsFragment contactsFragment, FriendData friendData) {
        fragment = contactsFragment;
        friend = friendData;
    }

    @Override
    public final void onTextResult(String s) {
        FragmentActivity activity = fragment.getActivity();
        String s1 = fragment.getString(R.string.data_querying);
        ProgressDialog progressDialog = new ProgressDialog(activity, 3);
        progressDialog.setMessage(s1);
        // Taps outside do not close the dialog, so it stays up until the callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(0);
        progressDialog.show();
        int k = AccountManager.getInstance().currentAccountId;
        // The entered text s is passed on as given, with no trimming or empty check here.
        ContactManager.getInstance().remarkFriend(k, friend.userId, s, new NameChangeCallback(this, progressDialog));
    }

}
