/*
 * Binds MyPackageActivity's nine view fields to views in its layout by resource id through
 * ButterKnife's Finder, and unbind clears the same nine. No click listeners are installed here.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class MyPackageActivity$$ViewBinder<T extends MyPackageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout. castView throws if the view does
    // not match the field's declared type, such as AvatarImageView for mImageView or LinearLayout
    // for the two layouts.
    view = finder.findRequiredView(source, R.id.myUserInfoAvatar, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.myUserInfoAvatar, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.myNickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.myNickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.myUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.myUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.curPackageTxt, "field 'mCurPackage'");
    target.mCurPackage = finder.castView(view, R.id.curPackageTxt, "field 'mCurPackage'");
    view = finder.findRequiredView(source, R.id.curFeeTxt, "field 'mCurFee'");
    target.mCurFee = finder.castView(view, R.id.curFeeTxt, "field 'mCurFee'");
    view = finder.findRequiredView(source, R.id.myPackageLayout, "field 'myPackageLayout'");
    target.myPackageLayout = finder.castView(view, R.id.myPackageLayout, "field 'myPackageLayout'");
    view = finder.findRequiredView(source, R.id.newPckTxt, "field 'mNewPckTxt'");
    target.mNewPckTxt = finder.castView(view, R.id.newPckTxt, "field 'mNewPckTxt'");
    view = finder.findRequiredView(source, R.id.newPckValidTimeTxt, "field 'mNewPckValidTimeTxt'");
    target.mNewPckValidTimeTxt = finder.castView(view, R.id.newPckValidTimeTxt, "field 'mNewPckValidTimeTxt'");
    view = finder.findRequiredView(source, R.id.newPckLayout, "field 'mNewPckLayout'");
    target.mNewPckLayout = finder.castView(view, R.id.newPckLayout, "field 'mNewPckLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to its views; any field read after this is
   * null.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mNickName = null;
    target.mUserName = null;
    target.mCurPackage = null;
    target.mCurFee = null;
    target.myPackageLayout = null;
    target.mNewPckTxt = null;
    target.mNewPckValidTimeTxt = null;
    target.mNewPckLayout = null;
  }
}
