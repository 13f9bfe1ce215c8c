package com.cydedor.chat.utils;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

final class AmplitudeMonitor implements Runnable {
    final VoiceRecorder recorder;

    AmplitudeMonitor(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        try {
            // Polls every 100 ms until recording is cleared. Any exception ends the loop and is only
            // logged.
            while (recorder.recording) {
                Message msg = new Message();
                // getMaxAmplitude returns 0 to 32767, which is scaled to a level of 0 to 13.
                // Multiplying first keeps integer division from truncating to zero. For example,
                // 16384 gives 6.
                msg.what = (13 * recorder.mediaRecorder.getMaxAmplitude()) / 32767;
                recorder.handler.sendMessage(msg);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            Log.e("voice", e.toString());
        }
    }
}
