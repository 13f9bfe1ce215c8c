/*
 * Takes the result of a remark change and dismisses the progress dialog that
 * NameEditResultListener opened, on every path. A toast is shown only while the fragment is still
 * added to its activity. Otherwise the dialog is just dismissed.
 */
package com.cydedor.chat.contact;

import android.app.Dialog;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

/**
 * Change name http response
 */
final class NameChangeCallback implements HttpCallBack {

    final NameEditResultListener parent;
    final Dialog dialog;

    NameChangeCallback(NameEditResultListener nameEditResultListener, Dialog dialog1) {
        parent = nameEditResultListener;
        dialog = dialog1;
    }

    @Override
    public final void onFailure(Throwable t) {
        if (!parent.fragment.isAdded()) {
            dialog.dismiss();
            return;
        }
        parent.fragment.showToast(parent.fragment.getString(R.string.change_fail));
        dialog.dismiss();
    }

    @Override
    public final void onResponse(BaseResult baseResult) {
        if (!parent.fragment.isAdded()) {
            dialog.dismiss();
            return;
        }

        // Only result code 0 counts as success; any other code dismisses the dialog without a
        // toast.
        if (baseResult.code == 0)
            parent.fragment.showToast(parent.fragment.getString(R.string.change_success));

        dialog.dismiss();
    }
}
