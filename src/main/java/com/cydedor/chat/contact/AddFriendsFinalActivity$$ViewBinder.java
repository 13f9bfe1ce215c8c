/*
 * ButterKnife binder that looks up the required addTipEdtId view, casts it into the activity's
 * mTip field on bind, and clears that field on unbind.
 */
package com.cydedor.chat.contact;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class AddFriendsFinalActivity$$ViewBinder<T extends AddFriendsFinalActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addTipEdtId, "field 'mTip'");
        target.mTip = finder.castView(view, R.id.addTipEdtId, "field 'mTip'");
    }

    @Override
    public void unbind(T target) {
        target.mTip = null;
    }
}
