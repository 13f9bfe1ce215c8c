/*
 * Emoji keyboard view made of a ViewPager of EmojiFragment pages and a row of small dots marking
 * the current page. The constructor inflates emoji_view into itself and binds both views. Set
 * listener before the EmojiPageAdapter creates fragments, because each fragment copies it.
 * setPageCount builds one dot per page.
 */
package com.cydedor.chat.widget.emoji;


import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import com.cydedor.chat.utils.AppContext;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.DisplayUtil;

public class EmojiView extends LinearLayout {

  @Bind(R.id.indexContainerId)
  LinearLayout mContainerLayout;
  @Bind(R.id.emojiViewPager) public ViewPager mViewPager;

  public OnEmojiSelectListener listener;

  public EmojiView.EmojiPageAdapter pageAdapter;

  public EmojiView(Context context) {
    this(context, null);
  }

  public EmojiView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojiView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View contentView = LayoutInflater.from(context).inflate(R.layout.emoji_view, this);
    ButterKnife.bind(this, contentView);
  }

  /**
   * Gives the dot at pageIndex the selected background and every other dot the normal one, so an
   * out-of-range index leaves all dots normal. Each child must be a TextView, or the cast fails.
   */
  final void highlightPage(int pageIndex) {
    for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
      TextView v = (TextView) mContainerLayout.getChildAt(i);
      v.setBackgroundResource(
          i == pageIndex ? R.drawable.emoji_page_selected_bk : R.drawable.emoji_page_normal_bk);
    }
  }

  /**
   * Rebuilds the row as pageCount squares of 5dp, each with a 5dp right margin; a count of 3 gives
   * three dots. highlightPage(0) also gives the new dots their first background.
   */
  public final void setPageCount(int pageCount) {
    mContainerLayout.removeAllViews();
    for (int i = 0; i < pageCount; i++) {
      TextView textView = new TextView(getContext());
      LinearLayout.LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5));
      params.rightMargin = DisplayUtil.dpToPx(5);
      textView.setLayoutParams(params);
      mContainerLayout.addView(textView);
    }
    highlightPage(0);
  }

    public static final class EmojiPageAdapter extends FragmentPagerAdapter {

      /**
       * Each inner list is one page. This must be set before getCount or getItem runs, or those
       * calls throw a NullPointerException.
       */
      public List<List<EmojiData>> pages;

      final EmojiView emojiView;

      public EmojiPageAdapter(final EmojiView emojiView, final FragmentManager fm) {
        super(fm);
        this.emojiView = emojiView;
      }

      @Override public final int getCount() {
        return pages.size();
      }

      @Override public final Fragment getItem(final int i) {
        Bundle args = new Bundle();
        args.putSerializable("key_data", (ArrayList) pages.get(i));
        EmojiFragment fragment = ((EmojiFragment) Fragment.instantiate(AppContext.getAppContext(),
            EmojiFragment.class.getName(), args));
        // The listener is copied when the fragment is created, so changing EmojiView.listener
        // later does not reach fragments that already exist.
        fragment.listener = emojiView.listener;
        return fragment;
      }
    }
}
