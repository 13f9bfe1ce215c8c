/*
 * Butter Knife binder that fills the four view fields of a ContactAdapter.ViewHolder from its row
 * layout and clears them again on unbind.
 */
package com.cydedor.chat.contact.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ContactAdapter$ViewHolder$$ViewBinder<T extends ContactAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name is what
    // that error message reports.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.pinyin, "field 'mPinyinView'");
    target.mPinyinView = finder.castView(view, R.id.pinyin, "field 'mPinyinView'");
    view = finder.findRequiredView(source, R.id.checkId, "field 'mCheckView'");
    target.mCheckView = finder.castView(view, R.id.checkId, "field 'mCheckView'");
  }

  /**
   * Nulling the fields lets the holder drop its row views; they must not be used after unbind
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mNameView = null;
    target.mPinyinView = null;
    target.mCheckView = null;
  }
}
