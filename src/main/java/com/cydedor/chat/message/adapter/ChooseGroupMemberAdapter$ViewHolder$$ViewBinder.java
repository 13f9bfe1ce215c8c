/*
 * Butter Knife binder that looks up the avatar and name views by id for
 * ChooseGroupMemberAdapter.ViewHolder and casts them to the field types; unbind sets both fields
 * back to null.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ChooseGroupMemberAdapter$ViewHolder$$ViewBinder<T extends ChooseGroupMemberAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the row layout, or binding fails with the field's name.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
  }
}
