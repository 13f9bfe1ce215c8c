/*
 * Undoes the playback display when a voice clip finishes: it stops the shared animation, sets the
 * icon back through ChatAdapter.setAudioIcon and clears the adapter's playing fields.
 */
package com.cydedor.chat.message.adapter;

import com.cydedor.chat.utils.VoicePlayer;

final class AudioCompletionListener implements VoicePlayer.OnPlayListener {

    final AudioClickListener listener;

    AudioCompletionListener(AudioClickListener listener) {
        this.listener = listener;

    }
    @Override public final void onCompletion() {
        listener.holder.adapter.playingAnimation.stop();
        // The icon view is read from the adapter here, before the field is nulled two lines below.
        ChatAdapter.setAudioIcon(listener.holder.adapter.playingImageView, listener.messageData);
        listener.holder.adapter.playingMessage = null;
        listener.holder.adapter.playingImageView = null;
    }
}
