/*
 * Keeps EmojiView's page indicator in step with the pager. Each selected page index is passed to
 * highlightPage, while scroll progress and scroll state changes are ignored.
 */
package com.cydedor.chat.widget.emoji;

import android.support.v4.view.ViewPager;

public final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
  final EmojiView emojiView;

  public EmojiPageChangeListener(EmojiView emojiView) {
    this.emojiView = emojiView;
  }

  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public final void onPageSelected(int position) {
    emojiView.highlightPage(position);
  }

  @Override public final void onPageScrollStateChanged(int state) {

  }
}
