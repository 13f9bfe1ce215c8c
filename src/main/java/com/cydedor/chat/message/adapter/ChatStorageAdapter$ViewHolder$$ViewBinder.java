/*
 * Butter Knife binder that fills the five view fields of ChatStorageAdapter.ViewHolder from a row
 * by id and clears them on unbind.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ChatStorageAdapter$ViewHolder$$ViewBinder<T extends ChatStorageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if an id is absent. castView casts to the
    // field's declared type, so the row layout must hold all five ids with matching widget types.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.groupAvatar, "field 'mGroupAvatar'");
    target.mGroupAvatar = finder.castView(view, R.id.groupAvatar, "field 'mGroupAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.deleteSelectCheckBox, "field 'mSelectCheckBox'");
    target.mSelectCheckBox = finder.castView(view, R.id.deleteSelectCheckBox, "field 'mSelectCheckBox'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mGroupAvatar = null;
    target.mName = null;
    target.mSize = null;
    target.mSelectCheckBox = null;
  }
}
