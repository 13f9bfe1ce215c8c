/*
 * Connects the three ProgressView fields of PackageUsage2View by resource id, and clears them
 * again. bind fails through findRequiredView if any id is absent. unbind nulls all three.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class PackageUsage2View$$ViewBinder<T extends PackageUsage2View> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up and then cast to ProgressView.
    view = finder.findRequiredView(source, R.id.inPckProgressBar, "field 'mInPckProgressBar'");
    target.mInPckProgressBar = finder.castView(view, R.id.inPckProgressBar, "field 'mInPckProgressBar'");
    view = finder.findRequiredView(source, R.id.outPckProgressBar, "field 'mOutPckProgressBar'");
    target.mOutPckProgressBar = finder.castView(view, R.id.outPckProgressBar, "field 'mOutPckProgressBar'");
    view = finder.findRequiredView(source, R.id.phoneProgressBar, "field 'mPhoneProgressBar'");
    target.mPhoneProgressBar = finder.castView(view, R.id.phoneProgressBar, "field 'mPhoneProgressBar'");
  }

  /**
   * Clears the three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mInPckProgressBar = null;
    target.mOutPckProgressBar = null;
    target.mPhoneProgressBar = null;
  }
}
