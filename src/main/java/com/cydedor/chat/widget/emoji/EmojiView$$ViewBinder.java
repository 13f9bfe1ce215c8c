/*
 * Looks up EmojiView's pager and its page-indicator row in the source view, assigns them to the
 * target's fields, and nulls both on unbind. Both lookups are required, so the emoji_view layout
 * must contain emojiViewPager and indexContainerId.
 */
package com.cydedor.chat.widget.emoji;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class EmojiView$$ViewBinder<T extends
    EmojiView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.emojiViewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.emojiViewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.indexContainerId, "field 'mContainerLayout'");
    target.mContainerLayout = (LinearLayout) finder.castView(view, R.id.indexContainerId, "field 'mContainerLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mContainerLayout = null;
  }
}
