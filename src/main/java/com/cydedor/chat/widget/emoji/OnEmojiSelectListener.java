/*
 * Callback that receives the EmojiData chosen by a tap in an emoji grid, including the delete key.
 */
package com.cydedor.chat.widget.emoji;

public interface OnEmojiSelectListener {

  void onEmojiSelected(EmojiData emojiData);

}
