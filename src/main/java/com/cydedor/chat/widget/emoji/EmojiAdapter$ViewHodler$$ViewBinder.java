/*
 * Finds the emojiGridItemImg view in the source view and assigns it to the holder's mEmojiImg
 * field; unbind nulls that field again. The layout must contain that id, since the lookup is a
 * required one.
 */
package com.cydedor.chat.widget.emoji;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class EmojiAdapter$ViewHodler$$ViewBinder<T extends
    EmojiAdapter.ViewHodler> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.emojiGridItemImg, "field 'mEmojiImg'");
    target.mEmojiImg = (ImageView) finder.castView(view, R.id.emojiGridItemImg, "field 'mEmojiImg'");
  }

  @Override public void unbind(T target) {
    target.mEmojiImg = null;
  }
}
