package com.cydedor.chat.widget.emoji;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.ItemViewHolder;

public class EmojiAdapter$ViewHodler extends ItemViewHolder<EmojiData> {

  /**
   * Filled in by the generated ViewBinder, so this field must not be private.
   */
  @Bind(R.id.emojiGridItemImg)
  ImageView mEmojiImg;

  final EmojiAdapter adapter;

  public EmojiAdapter$ViewHodler(EmojiAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
  }

  @Override public final void bind(EmojiData emojiData) {
    // Shows only the icon. The emoji text is never drawn in the cell.
    mEmojiImg.setImageResource(emojiData.iconRes);
  }
}
