/*
 * Wires one country row's three text views. bind finds the name, code and section-letter views by
 * id and stores them in the ViewHolder, and unbind sets them back to null. No listeners are
 * attached to these views.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class CountryCodeAdapter$ViewHolder$$ViewBinder<T extends CountryCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mCountryNameTxt'");
    target.mCountryNameTxt = finder.castView(view, R.id.name, "field 'mCountryNameTxt'");
      view = finder.findRequiredView(source, R.id.code, "field 'mCodeTxt'");
    target.mCodeTxt = finder.castView(view, R.id.code, "field 'mCodeTxt'");
      view = finder.findRequiredView(source, R.id.pinyin, "field 'mPinyinView'");
    target.mPinyinView = finder.castView(view, R.id.pinyin, "field 'mPinyinView'");
  }

  @Override public void unbind(T target) {
    target.mCountryNameTxt = null;
    target.mCodeTxt = null;
    target.mPinyinView = null;
  }
}
