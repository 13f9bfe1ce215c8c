/*
 * Fills ShowQrActivity's QR image field from the view with id qrcodeImg in the given source, and
 * clears it on unbind.
 */
package com.cydedor.chat.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ShowQrActivity$$ViewBinder<T extends ShowQrActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // ButterKnife reports the quoted field description when the required view is missing.
    view = finder.findRequiredView(source, R.id.qrcodeImg, "field 'mQrcodeImg'");
    target.mQrcodeImg = finder.castView(view, R.id.qrcodeImg, "field 'mQrcodeImg'");
  }

  @Override
  public void unbind(T target) {
    target.mQrcodeImg = null;
  }
}
