package com.cydedor.qrcode.capture.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands one preview frame to the decode handler as message 0 (arg1, arg2 = width, height; obj =
 * the YUV data), then forgets the handler until the next request.
 */
public final class PreviewCallback implements Camera.PreviewCallback {

	static final int MESSAGE_DECODE = 0;

	private final CameraConfigManager configManager;
	private final boolean oneShotPreview;
	private Handler handler;

	PreviewCallback(CameraConfigManager configManager, boolean oneShotPreview) {
		this.configManager = configManager;
		this.oneShotPreview = oneShotPreview;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configManager.cameraResolution;
		if (!oneShotPreview) {
			camera.setPreviewCallback(null);
		}
		if (handler != null) {
			Message message = handler.obtainMessage(MESSAGE_DECODE, cameraResolution.x,
					cameraResolution.y, data);
			message.sendToTarget();
			handler = null;
		}
	}
}
