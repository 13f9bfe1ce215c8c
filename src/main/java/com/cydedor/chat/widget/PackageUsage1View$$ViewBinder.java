/*
 * Connects the four ProgressView fields of PackageUsage1View by resource id, and clears them
 * again. bind fails through findRequiredView if any id is missing from the source. unbind nulls
 * all four fields.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class PackageUsage1View$$ViewBinder<T extends PackageUsage1View> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field takes a lookup followed by a cast to ProgressView, so a view of another type
    // under that id fails here.
    view = finder.findRequiredView(source, R.id.smsProgressBar, "field 'mSmsProgressBar'");
    target.mSmsProgressBar = finder.castView(view, R.id.smsProgressBar, "field 'mSmsProgressBar'");
    view = finder.findRequiredView(source, R.id.picProgressBar, "field 'mPicProgressBar'");
    target.mPicProgressBar = finder.castView(view, R.id.picProgressBar, "field 'mPicProgressBar'");
    view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'mAudioProgressBar'");
    target.mAudioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'mAudioProgressBar'");
    view = finder.findRequiredView(source, R.id.phoneProgressBar, "field 'mPhoneProgressBar'");
    target.mPhoneProgressBar = finder.castView(view, R.id.phoneProgressBar, "field 'mPhoneProgressBar'");
  }

  /**
   * Clears the four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mSmsProgressBar = null;
    target.mPicProgressBar = null;
    target.mAudioProgressBar = null;
    target.mPhoneProgressBar = null;
  }
}
