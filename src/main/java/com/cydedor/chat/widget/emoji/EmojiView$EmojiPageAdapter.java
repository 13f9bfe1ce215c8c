package com.cydedor.chat.widget.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public final class EmojiView$EmojiPageAdapter extends FragmentPagerAdapter {

  /**
   * Must be set before the pager calls getCount. Each inner list fills one grid page.
   */
  public List<List<EmojiData>> pages;

  final EmojiView emojiView;

  public EmojiView$EmojiPageAdapter(final EmojiView emojiView, final FragmentManager fm) {
    super(fm);
    this.emojiView = emojiView;
  }

  @Override public final int getCount() {
    return pages.size();
  }

  /**
   * FragmentPagerAdapter calls this only for pages it has not cached. The listener is copied when
   * the page is built, so a later change to emojiView.listener misses existing pages.
   */
  @Override public final Fragment getItem(final int i) {
    Bundle args = new Bundle();
    // The inner list must really be an ArrayList, or this cast throws. EmojiFragment reads it back
    // under the same key.
    args.putSerializable("key_data", (ArrayList) pages.get(i));
    EmojiFragment fragment = ((EmojiFragment) Fragment.instantiate(AppContext.getAppContext(),
        EmojiFragment.class.getName(), args));
    fragment.listener = emojiView.listener;
    return fragment;
  }
}
