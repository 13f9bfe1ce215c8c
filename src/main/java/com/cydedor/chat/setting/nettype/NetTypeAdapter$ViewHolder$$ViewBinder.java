/*
 * Connects NetTypeAdapter.ViewHolder fields to the views of one row. findRequiredView throws, with
 * the quoted field description, if an id is missing from the row. castView converts the view to
 * the field's type. unbind clears both fields so the holder stops referencing the views.
 */
package com.cydedor.chat.setting.nettype;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class NetTypeAdapter$ViewHolder$$ViewBinder<T extends NetTypeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.typeImgId, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.typeImgId, "field 'typeImg'");
    view = finder.findRequiredView(source, R.id.list_dialog_fragment_list_item_text, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.list_dialog_fragment_list_item_text, "field 'typeTxt'");
  }

  @Override public void unbind(T target) {
    target.typeImg = null;
    target.typeTxt = null;
  }
}
