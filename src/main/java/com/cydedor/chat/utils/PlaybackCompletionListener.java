/*
 * Runs when a VoicePlayer's MediaPlayer finishes. It releases and clears the player, notifies the
 * optional listener, and only then clears the playing flag, so the listener still sees playing as
 * true.
 */
package com.cydedor.chat.utils;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer player;
    final VoicePlayer.OnPlayListener listener;

    PlaybackCompletionListener(VoicePlayer player, VoicePlayer.OnPlayListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        player.player.release();
        player.player = null;
        if (listener != null) {
            listener.onCompletion();
        }
        player.playing = false;
    }
}
