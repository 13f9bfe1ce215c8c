/*
 * Butter Knife binder for SearchMessageAdapter.ViewHolder. bind finds the avatar, group avatar,
 * name and message views by id in the row and casts each to its field's type. unbind clears all
 * four fields.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class SearchMessageAdapter$ViewHolder$$ViewBinder<T extends SearchMessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at bind, naming the
    // field.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.groupAvatar, "field 'mGroupAvatar'");
    target.mGroupAvatar = finder.castView(view, R.id.groupAvatar, "field 'mGroupAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mGroupAvatar = null;
    target.mName = null;
    target.mMessage = null;
  }
}
