/*
 * Forwards every grid item click, with its arguments unchanged, to the fragment's onItemClick, so
 * that annotated handler acts as the grid's click listener.
 */
package com.cydedor.chat.widget.emoji;

import android.view.View;
import android.widget.AdapterView;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
  final EmojiFragment$$ViewBinder binder;
  final EmojiFragment fragment;

  EmojiItemClickListener(EmojiFragment$$ViewBinder binder, EmojiFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    fragment.onItemClick(p0, p1, p2, p3);
  }
}
