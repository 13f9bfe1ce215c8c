/*
 * Reacts to scan events for the capture screen. A redraw request clears the viewfinder's bitmap
 * and repaints it. A decoded result ends the screen and hands the text back to the screen that
 * started it.
 */
package com.cydedor.chat.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.cydedor.qrcode.capture.DecodeProcess.CaptureHandler.OnScanStateListener;
import com.cydedor.qrcode.widget.ViewfinderView;

final class CaptureScanStateListener implements OnScanStateListener {
    final CaptureActivity activity;

    CaptureScanStateListener(final CaptureActivity captureActivity) {
        activity = captureActivity;
    }

    @Override
    public final void scanDrawViewfinder() {
        final ViewfinderView viewfinderView = activity.viewfinder;
        viewfinderView.bitmap = null;
        viewfinderView.invalidate();
    }

    @Override
    public final void scanSuccess(final String resultStr, final Bitmap data) {
        // Decoding stops first, so no second result arrives while the screen is closing.
        activity.decodeProcess.stopDecoding();
        // The beep plays only when it is enabled and a player exists, but the 200 ms vibration
        // happens in either case.
        if (activity.playBeep && activity.mediaPlayer != null)
            activity.mediaPlayer.start();
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        // The caller reads the text from the key_data extra; the bitmap argument is not passed
        // back.
        final Intent intent = new Intent();
        intent.putExtra("key_data", resultStr);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
