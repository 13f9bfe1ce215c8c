/*
 * Binds and releases the avatar view of an AvatarActivity. bind finds R.id.avatarImg in the
 * source, casts it to AvatarImageView and stores it in mAvatarImg; unbind sets that field back to
 * null.
 */
package com.cydedor.chat.contact.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;
import com.cydedor.chat.widget.AvatarImageView;

public class AvatarActivity$$ViewBinder<T extends AvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'mAvatarImg'");
    target.mAvatarImg = (AvatarImageView) finder.castView(view, R.id.avatarImg, "field 'mAvatarImg'");
  }

  @Override public void unbind(T target) {
    target.mAvatarImg = null;
  }
}
