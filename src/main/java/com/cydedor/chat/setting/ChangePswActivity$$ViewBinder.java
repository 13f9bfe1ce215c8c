/*
 * Butter Knife binder for ChangePswActivity. bind looks up the old, new and confirm password
 * fields in source and stores them in the target, failing if any is absent, and unbind nulls all
 * three.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's type, which is EditText in the activity.
    view = finder.findRequiredView(source, R.id.oldPwdEdit, "field 'mPwdOldEdt'");
    target.mPwdOldEdt = finder.castView(view, R.id.oldPwdEdit, "field 'mPwdOldEdt'");
    view = finder.findRequiredView(source, R.id.newPwdEdit, "field 'mPwdNewEdt'");
    target.mPwdNewEdt = finder.castView(view, R.id.newPwdEdit, "field 'mPwdNewEdt'");
    view = finder.findRequiredView(source, R.id.confirmPwdEdit, "field 'mPwdConfirmEdt'");
    target.mPwdConfirmEdt = finder.castView(view, R.id.confirmPwdEdit, "field 'mPwdConfirmEdt'");
  }

  @Override public void unbind(T target) {
    target.mPwdOldEdt = null;
    target.mPwdNewEdt = null;
    target.mPwdConfirmEdt = null;
  }
}
