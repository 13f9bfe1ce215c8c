package com.cydedor.chat.message.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.MessageData;

/**
 * Toggles voice playback for one audio message. The adapter holds a single playing message, so at
 * most one plays at a time.
 */
final class AudioClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;
    final ImageView iconView;
    final ImageView extraIcon;
    final AudioMessage audioMessage;
    final MessageData messageData;

    AudioClickListener(ChatAdapter.ViewHolder holder, MessageData messageData,
                       ImageView iconView, ImageView extraIcon,
                       AudioMessage audioMessage) {
        this.holder = holder;
        this.messageData = messageData;
        this.iconView = iconView;
        this.extraIcon = extraIcon;
        this.audioMessage = audioMessage;
    }
    @Override public final void onClick(View view) {
        // Set on every tap, including a tap that only stops the current playback.
        messageData.hidden = true;
        if (holder.adapter.voicePlayer.playing) {
            // stop the playing player
            holder.adapter.voicePlayer.stop();
            // Compared by reference, and read before stopPlayingAudio runs so it sees the message that
            // was playing.
            boolean isClickPlaying = (holder.adapter.playingMessage == messageData);
            // update ui
            holder.adapter.stopPlayingAudio();
            if (isClickPlaying) {
                // we just click the playing item, so just stop it
                return;
            }
        }
        // play new message
        holder.adapter.playingMessage = messageData;
        // The message and its view are recorded before playback starts, so the completion listener
        // can reset them.
        holder.adapter.playingImageView = iconView;
        // hide extra icon
        if (extraIcon != null) {
            ChatAdapter.hideViews(new View[]{extraIcon});
        }
        // update ui
        ChatAdapter.setAudioPlayIcon(iconView, messageData);
        // The cast requires setAudioPlayIcon to leave an AnimationDrawable in the view, or it
        // throws.
        holder.adapter.playingAnimation = (AnimationDrawable) iconView.getDrawable();
        holder.adapter.playingAnimation.start();
        holder.adapter.voicePlayer.play(audioMessage.path, new AudioCompletionListener(this));
    }
}
