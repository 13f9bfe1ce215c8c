package com.cydedor.chat.widget.emoji;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

/**
 * Grid adapter for one emoji page. Every cell uses the same layout, so viewType is ignored.
 */
public final class EmojiAdapter extends BaseViewHolderAdapter<EmojiData> {
  @Override protected final int getLayoutRes(int viewType) {
    return R.layout.emoji_grid_item;
  }

  @Override protected final ItemViewHolder<EmojiData> createViewHolder(int viewType, View v) {
    return new EmojiAdapter$ViewHodler(this, v);
  }
}
