/*
 * Binds EmojiFragment's grid view from the source view and routes its item clicks to the
 * fragment's onItemClick through an EmojiItemClickListener. Unbind clears only the field and
 * leaves the click listener set on the view.
 */
package com.cydedor.chat.widget.emoji;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class EmojiFragment$$ViewBinder<T extends
    EmojiFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.emojiGridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = (GridView) finder.castView(view, R.id.emojiGridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new EmojiItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
