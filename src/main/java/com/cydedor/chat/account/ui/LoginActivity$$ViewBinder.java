/*
 * Wires LoginActivity's nine views into its fields and connects five of them to click handlers:
 * login, the country row, the type button, register and mWenTi. Each handler is a
 * DebouncingOnClickListener, which drops rapid repeat clicks, and it forwards the click to the
 * activity's method. unbind clears all nine fields.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydedor.chat.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginClick'");
    target.mLoginBtn = finder.castView(view, R.id.btn_login, "field 'mLoginBtn'");
    // The same view found for mLoginBtn gets the listener, so the field and the handler refer to
    // one button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLoginClick(p0);
        }
      });
      // The two edit fields get no listener here; their text watchers are added in
      // LoginActivity.onCreate.
      view = finder.findRequiredView(source, R.id.accountEdit, "field 'mAccountEdit'");
    target.mAccountEdit = finder.castView(view, R.id.accountEdit, "field 'mAccountEdit'");
      view = finder.findRequiredView(source, R.id.passwordEdit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.passwordEdit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.countryLayoutId, "field 'mCountryLayout' and method 'onCountryClick'");
    // mCountryLayout is declared as a plain View, so the view is stored without castView.
    target.mCountryLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCountryClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.countryTxtId, "field 'mCountryTxt'");
    target.mCountryTxt = finder.castView(view, R.id.countryTxtId, "field 'mCountryTxt'");
      view = finder.findRequiredView(source, R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt'");
    target.mAccountPrefixTxt = finder.castView(view, R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt'");
    view = finder.findRequiredView(source, R.id.btn_type, "field 'mLoginTypeBtn' and method 'onTypeClic'");
    target.mLoginTypeBtn = finder.castView(view, R.id.btn_type, "field 'mLoginTypeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // onTypeClic takes no arguments, so the clicked view is not passed on; the same holds
          // for onWentiClick below.
          target.onTypeClic();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onRegisterClick'");
    target.mRegisterBtn = finder.castView(view, R.id.btn_register, "field 'mRegisterBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegisterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wenti, "field 'mWenTi' and method 'onWentiClick'");
    target.mWenTi = finder.castView(view, R.id.tv_wenti, "field 'mWenTi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onWentiClick();
        }
      });
  }

  /**
   * Clears every field set in bind, so the activity no longer holds any bound view.
   */
  @Override public void unbind(T target) {
    target.mLoginBtn = null;
    target.mAccountEdit = null;
    target.mPasswordEdit = null;
    target.mCountryLayout = null;
    target.mCountryTxt = null;
    target.mAccountPrefixTxt = null;
    target.mLoginTypeBtn = null;
    target.mRegisterBtn = null;
    target.mWenTi = null;
  }
}
