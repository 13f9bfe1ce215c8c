package com.cydedor.qrcode.capture.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * After each focus pass, asks the capture handler (message 4) to focus again 1.5 s later, so the
 * camera keeps refocusing while scanning.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {

	static final int MESSAGE_AUTO_FOCUS = 4;
	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(MESSAGE_AUTO_FOCUS, success);
			handler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
			handler = null;
		}
	}
}
