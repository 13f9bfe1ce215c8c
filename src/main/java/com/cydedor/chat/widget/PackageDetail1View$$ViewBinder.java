/*
 * Connects the nine TextView fields of PackageDetail1View to views in a source by resource id, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, then casts the view to the field's type. unbind sets every field back to null, so the
 * target must not touch them until it is bound again. The ids here have to match the @Bind
 * annotations on the target.
 */
package com.cydedor.chat.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class PackageDetail1View$$ViewBinder<T extends PackageDetail1View> implements ViewBinder<T> {
  /**
   * The finder decides how views are looked up inside source; target only receives the results.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, a lookup and then a cast. The quoted field description appears
    // only in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.packageFeeTxt, "field 'mPackageFeeTxt'");
    target.mPackageFeeTxt = finder.castView(view, R.id.packageFeeTxt, "field 'mPackageFeeTxt'");
    view = finder.findRequiredView(source, R.id.smsInfoTxt, "field 'mSmsInfoTxt'");
    target.mSmsInfoTxt = finder.castView(view, R.id.smsInfoTxt, "field 'mSmsInfoTxt'");
    view = finder.findRequiredView(source, R.id.picInfoTxt, "field 'mPicInfoTxt'");
    target.mPicInfoTxt = finder.castView(view, R.id.picInfoTxt, "field 'mPicInfoTxt'");
    view = finder.findRequiredView(source, R.id.audioInfoTxt, "field 'mAudioInfoTxt'");
    target.mAudioInfoTxt = finder.castView(view, R.id.audioInfoTxt, "field 'mAudioInfoTxt'");
    view = finder.findRequiredView(source, R.id.smsStandardTxt, "field 'mSmsStandardTxt'");
    target.mSmsStandardTxt = finder.castView(view, R.id.smsStandardTxt, "field 'mSmsStandardTxt'");
    view = finder.findRequiredView(source, R.id.picStandardTxt, "field 'mPicStandardTxt'");
    target.mPicStandardTxt = finder.castView(view, R.id.picStandardTxt, "field 'mPicStandardTxt'");
    view = finder.findRequiredView(source, R.id.audioStandardTxt, "field 'mAudioStandardTxt'");
    target.mAudioStandardTxt = finder.castView(view, R.id.audioStandardTxt, "field 'mAudioStandardTxt'");
    view = finder.findRequiredView(source, R.id.satFreeMinTxt, "field 'mSatFreeMinTxt'");
    target.mSatFreeMinTxt = finder.castView(view, R.id.satFreeMinTxt, "field 'mSatFreeMinTxt'");
    view = finder.findRequiredView(source, R.id.satFeeTxt, "field 'mSatFeeTxt'");
    target.mSatFeeTxt = finder.castView(view, R.id.satFeeTxt, "field 'mSatFeeTxt'");
  }

  /**
   * Clears the same nine fields that bind sets, leaving any later use to fail on null.
   */
  @Override public void unbind(T target) {
    target.mPackageFeeTxt = null;
    target.mSmsInfoTxt = null;
    target.mPicInfoTxt = null;
    target.mAudioInfoTxt = null;
    target.mSmsStandardTxt = null;
    target.mPicStandardTxt = null;
    target.mAudioStandardTxt = null;
    target.mSatFreeMinTxt = null;
    target.mSatFeeTxt = null;
  }
}
