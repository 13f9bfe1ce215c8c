package com.cydedor.chat.utils;

import android.media.MediaRecorder;
import android.os.Handler;

import com.cydedor.chat.main.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records voice messages as AMR files in the audio directory. While recording, the amplitude
 * level (0 to 13) is sent to handler as Message.what every 100 ms.
 */
public final class VoiceRecorder {
    public boolean recording;
    public MediaRecorder mediaRecorder;
    final Handler handler;
    public File file;
    public long startTime;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * The file is named after the given prefix (the contact id) and the start time. A failure to
     * prepare the recorder is thrown to the caller.
     */
    public final void start(String fileName) throws IOException {
        file = null;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioSamplingRate(8000);
        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date());
        file = new File(StoragePaths.getAudioDir(), fileName + time + ".amr");
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.prepare();
        recording = true;
        mediaRecorder.start();
        new Thread(new AmplitudeMonitor(this)).start();
        startTime = new Date().getTime();
    }

    /**
     * Stops the recording and deletes its file.
     */
    public final void cancel() {
        if (mediaRecorder != null) {
            // stop() throws when nothing was recorded yet; the recorder and its file go either way.
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            recording = false;
        }
    }

    public final String getFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
