package com.cydedor.chat.base;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays the system's default notification sound for a new message. One ringtone at a time: a new
 * play restarts the sound instead of overlapping it.
 */
public final class RingtonePlayer {

    private static RingtonePlayer instance;
    private Ringtone ringtone;

    private RingtonePlayer() {
    }

    public static synchronized RingtonePlayer getInstance() {
        if (instance == null) {
            instance = new RingtonePlayer();
        }
        return instance;
    }

    public synchronized void play(Context context) {
        if (ringtone == null) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone == null) {
                return;
            }
        }
        if (ringtone.isPlaying()) {
            ringtone.stop();
        }
        ringtone.play();
    }
}
