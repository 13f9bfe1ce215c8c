/*
 * ButterKnife binder that fills the seven TextView fields of a BillDetailView from its inflated
 * layout and clears them on unbind. Each lookup uses findRequiredView, so a missing id fails at
 * bind time with a message naming the field.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class BillDetailView$$ViewBinder<T extends BillDetailView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // The quoted descriptions appear only in the error raised when a view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_history_image, "field 'mTextViewImg'");
    target.mTextViewImg = finder.castView(view, R.id.tv_history_image, "field 'mTextViewImg'");
    view = finder.findRequiredView(source, R.id.tv_history_call, "field 'mTextViewCall'");
    target.mTextViewCall = finder.castView(view, R.id.tv_history_call, "field 'mTextViewCall'");
    view = finder.findRequiredView(source, R.id.tv_history_text, "field 'mTextViewText'");
    target.mTextViewText = finder.castView(view, R.id.tv_history_text, "field 'mTextViewText'");
    view = finder.findRequiredView(source, R.id.tv_history_audio, "field 'mTextViewAudio'");
    target.mTextViewAudio = finder.castView(view, R.id.tv_history_audio, "field 'mTextViewAudio'");
    view = finder.findRequiredView(source, R.id.tv_history_packageMoney, "field 'mPackageMoney'");
    target.mPackageMoney = finder.castView(view, R.id.tv_history_packageMoney, "field 'mPackageMoney'");
    view = finder.findRequiredView(source, R.id.tv_history_rent, "field 'mTextViewRent'");
    target.mTextViewRent = finder.castView(view, R.id.tv_history_rent, "field 'mTextViewRent'");
    view = finder.findRequiredView(source, R.id.tv_history_unPackageMoney, "field 'mUnPackageMoney'");
    target.mUnPackageMoney = finder.castView(view, R.id.tv_history_unPackageMoney, "field 'mUnPackageMoney'");
  }

  @Override
  public void unbind(T target) {
    target.mTextViewImg = null;
    target.mTextViewCall = null;
    target.mTextViewText = null;
    target.mTextViewAudio = null;
    target.mPackageMoney = null;
    target.mTextViewRent = null;
    target.mUnPackageMoney = null;
  }
}
