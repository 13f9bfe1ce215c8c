/*
 * Supplies one emoji grid cell per EmojiData. Every view type inflates emoji_grid_item, and each
 * holder shows the item's icon resource in its bound image view.
 */
package com.cydedor.chat.widget.emoji;


import android.widget.ImageView;
import butterknife.Bind;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

public final class EmojiAdapter extends BaseViewHolderAdapter<EmojiData> {
  @Override public final int getLayoutRes(int viewType) {
    return R.layout.emoji_grid_item;
  }

  @Override public final ItemViewHolder<EmojiData> createViewHolder(int viewType, View v) {
    return new EmojiAdapter.ViewHodler(this, v);
  }

    public static class ViewHodler extends ItemViewHolder<EmojiData> {

      @Bind(R.id.emojiGridItemImg)
      ImageView mEmojiImg;

      final EmojiAdapter adapter;

      public ViewHodler(EmojiAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
      }

      @Override public final void bind(EmojiData emojiData) {
        // Delete-key entries carry the emoji_delete drawable, so they show like any other icon
        // here.
        mEmojiImg.setImageResource(emojiData.iconRes);
      }
    }
}
