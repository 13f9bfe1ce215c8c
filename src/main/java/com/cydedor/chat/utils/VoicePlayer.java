/*
 * Plays one local audio file at a time through a single MediaPlayer, tracking it in player and
 * playing. play stops any earlier playback first, and both the completion path and the error path
 * release the player and notify the listener.
 */
package com.cydedor.chat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;

public final class VoicePlayer {

	public interface OnPlayListener {
		void onCompletion();
	}

	MediaPlayer player = null;

	public boolean playing = false;

	public final void stop(){
		if(player != null && player.isPlaying()){
			player.stop();
			player.release();
			player = null;
		}
		playing = false;
	}

	public final void play(String path, final OnPlayListener onPlayListener){
		// A missing file returns at once: current playback continues and the listener is never
		// called.
		if(!new File(path).exists())
			return;
		stop();
		playing = true;

		AudioManager audioManager = (AudioManager)AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		player = new MediaPlayer();
		// Output goes through the ring stream with speakerphone enabled.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		player.setAudioStreamType(AudioManager.STREAM_RING);

		try {
			player.setDataSource(path);
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					onPlayListener.onCompletion();
					player.release();
					player = null;
					playing = false;
				}
			});
			player.start();
		} catch (Exception e) {
			// Any setup failure releases the player and still reports completion, so callers get
			// the same end signal as after normal playback.
			player.release();
			player = null;
			onPlayListener.onCompletion();
			playing = false;
		}
	}
}
