/*
 * Binds the registration screen's views into RegisterActivity's fields and attaches click
 * listeners to the views that react to taps. bind looks up each view by id in source through the
 * Finder, casts it to the field's type, and stores it on target. For clickable views it also sets
 * a listener built from this binder and the target. unbind clears every field that bind set, so
 * bind must run before the activity reads any of these fields, and nothing should read them after
 * unbind.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class RegisterActivity$$ViewBinder<T extends com.cydedor.chat.account.ui.RegisterActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description instead of returning null, so a layout
   * missing any of these ids stops binding at that view. Fields bound earlier in the method stay
   * set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same view object that was stored.
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // The description string names onAvatarClick as this view's click handler. The listener is
    // given the binder and the target activity.
    view.setOnClickListener(new RegisterAvatarClickListener(this, target));
    target.mNickNameEdit = finder.castView(finder.findRequiredView(source, R.id.nickNameEdit, "field 'mNickNameEdit'"), R.id.nickNameEdit, "field 'mNickNameEdit'");
    target.mAccountEdit = finder.castView(finder.findRequiredView(source, R.id.accountNumEdit, "field 'mAccountEdit'"), R.id.accountNumEdit, "field 'mAccountEdit'");
    target.mPasswordEdit = finder.castView(finder.findRequiredView(source, R.id.passwordEdit, "field 'mPasswordEdit'"), R.id.passwordEdit, "field 'mPasswordEdit'");
    // The register button is stored as mRegisterBtn, and its listener is tied to onRegisterClick
    // per the description.
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'mRegisterBtn' and method 'onRegisterClick'");
    target.mRegisterBtn = finder.castView(view, R.id.registerBtn, "field 'mRegisterBtn'");
    view.setOnClickListener(new RegisterSubmitClickListener(this, target));
    // The hide and show eye images get separate listeners, so each icon in the pair has its own
    // handler.
    view = finder.findRequiredView(source, R.id.passwordHideImg, "field 'mPasswordHideImg' and method 'onPasswordHideClick'");
    target.mPasswordHideImg = finder.castView(view, R.id.passwordHideImg, "field 'mPasswordHideImg'");
    view.setOnClickListener(new RegisterPasswordHideClickListener(this, target));
    view = finder.findRequiredView(source, R.id.passwordShowImg, "field 'mPasswordShowImg' and method 'onPasswordShowClick'");
    target.mPasswordShowImg = finder.castView(view, R.id.passwordShowImg, "field 'mPasswordShowImg'");
    view.setOnClickListener(new RegisterPasswordShowClickListener(this, target));
    target.mPinEdit = finder.castView(finder.findRequiredView(source, R.id.pinEdit, "field 'mPinEdit'"), R.id.pinEdit, "field 'mPinEdit'");
    target.mPasswordConfirmEdit = finder.castView(finder.findRequiredView(source, R.id.passwordConfirmEdit, "field 'mPasswordConfirmEdit'"), R.id.passwordConfirmEdit, "field 'mPasswordConfirmEdit'");
    // The confirm-password eye pair is wired the same way as the password pair, with its own two
    // listeners.
    view = finder.findRequiredView(source, R.id.passwordConfirmHideImg, "field 'mPasswordConfirmHideImg' and method 'onPasswordConfirmHideClick'");
    target.mPasswordConfirmHideImg = finder.castView(view, R.id.passwordConfirmHideImg, "field 'mPasswordConfirmHideImg'");
    view.setOnClickListener(new RegisterConfirmHideClickListener(this, target));
    view = finder.findRequiredView(source, R.id.passwordConfirmShowImg, "field 'mPasswordConfirmShowImg' and method 'onPasswordConfirmShowClick'");
    target.mPasswordConfirmShowImg = finder.castView(view, R.id.passwordConfirmShowImg, "field 'mPasswordConfirmShowImg'");
    view.setOnClickListener(new RegisterConfirmShowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.getPinBtn, "field 'mGetPinBtn' and method 'onGetPinClick'");
    target.mGetPinBtn = finder.castView(view, R.id.getPinBtn, "field 'mGetPinBtn'");
    view.setOnClickListener(new RegisterGetPinClickListener(this, target));
    // The field is a plain View, so no castView is needed and the found view is stored as is.
    target.mPinLayout = finder.findRequiredView(source, R.id.pinLayoutId, "field 'mPinLayout'");
    view = finder.findRequiredView(source, R.id.countryLayoutId, "field 'mCountryLayout' and method 'onCountryClick'");
    // The stored view is the one just looked up, so the same object gets the country click
    // listener.
    target.mCountryLayout = view;
    view.setOnClickListener(new RegisterCountryClickListener(this, target));
    target.mCountryTxt = finder.castView(finder.findRequiredView(source, R.id.countryTxtId, "field 'mCountryTxt'"), R.id.countryTxtId, "field 'mCountryTxt'");
    target.mAccountPrefixTxt = finder.castView(finder.findRequiredView(source, R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt'"), R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt'");
  }

  /**
   * Sets all sixteen fields that bind assigned back to null. After this the activity's view fields
   * can no longer be read.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mNickNameEdit = null;
    target.mAccountEdit = null;
    target.mPasswordEdit = null;
    target.mRegisterBtn = null;
    target.mPasswordHideImg = null;
    target.mPasswordShowImg = null;
    target.mPinEdit = null;
    target.mPasswordConfirmEdit = null;
    target.mPasswordConfirmHideImg = null;
    target.mPasswordConfirmShowImg = null;
    target.mGetPinBtn = null;
    target.mPinLayout = null;
    target.mCountryLayout = null;
    target.mCountryTxt = null;
    target.mAccountPrefixTxt = null;
  }
}
