/*
 * Looks up six views by id in the source and stores each, cast to its field's declared type, in
 * the matching field of MyBalanceActivity; unbind sets all six back to null. Each id is required,
 * so a view tree lacking one makes findRequiredView fail with a message naming the field. The
 * field names here must match the activity's @Bind fields, which stay package-visible so this
 * class can assign them.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class MyBalanceActivity$$ViewBinder<T extends com.cydedor.chat.setting.MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myNickName, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.myNickName, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.myUserName, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.myUserName, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.myUserInfoAvatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.myUserInfoAvatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.bill, "field 'mBill'");
        target.mBill = finder.castView(view, R.id.bill, "field 'mBill'");
        view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
        target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
        view = finder.findRequiredView(source, R.id.billDetailView, "field 'mBillDetailView'");
        target.mBillDetailView = finder.castView(view, R.id.billDetailView, "field 'mBillDetailView'");
    }

    @Override public void unbind(T target) {
        target.mNickName = null;
        target.mUserName = null;
        target.mAvatar = null;
        target.mBill = null;
        target.mBalance = null;
        target.mBillDetailView = null;
    }
}
