package com.cydedor.chat.discover;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    BeepCompletionListener(final CaptureActivity captureActivity) {
        activity = captureActivity;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Rewinding after each play lets the next start() replay the beep from the beginning. Once
        // the screen is gone there is no next start.
        if (activity.isDestroyed()) {
            player.release();
        } else {
            player.seekTo(0);
        }
    }
}
