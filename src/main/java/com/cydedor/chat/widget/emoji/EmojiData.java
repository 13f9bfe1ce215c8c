/*
 * Holds one emoji entry: its text, the drawable the grid shows, and whether it is the delete key.
 * Being Serializable lets page lists travel in fragment argument Bundles.
 */
package com.cydedor.chat.widget.emoji;

import com.cydedor.chat.R;

import java.io.Serializable;

public class EmojiData implements Serializable{

  public String text;
  int iconRes;
  public boolean deletable;

  /**
   * The one-argument form builds the delete key, with the emoji_delete icon and deletable true.
   */
  public EmojiData(String emojiText) {
    this.text = emojiText;
    iconRes = R.drawable.emoji_delete;
    deletable = true;
  }
  public EmojiData(String emojiText,int icon) {
    this.text = emojiText;
    iconRes = icon;
    deletable = false;
  }

  @Override
  public String toString() {
    return "EmojiData{" +
        "mEmojiText='" + text + '\'' +
        '}';
  }
}
