package com.cydedor.qrcode.capture.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The scanner's camera: CaptureActivity opens, configures and releases it through these fields;
 * this class starts the preview, asks for frames and focus, and maps the on-screen scan frame to
 * the preview. The screen is portrait while the preview is landscape, so preview frames are
 * turned upright before decoding and the frame rectangle is mapped with the sides swapped.
 */
public final class CameraManager {

	public static final int sdkVersion = Build.VERSION.SDK_INT;

	private static CameraManager cameraManager;

	public final CameraConfigManager configManager;
	public Camera camera;
	public boolean initialized;
	public boolean previewing;
	/** One-shot preview callbacks exist after Cupcake (SDK 3). */
	public final boolean oneShotPreview;
	public final PreviewCallback previewCallback;
	public final AutoFocusCallback autoFocusCallback;

	private Rect framingRect;
	private Rect framingRectInPreview;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.configManager = new CameraConfigManager(context);
		this.oneShotPreview = sdkVersion > 3;
		this.previewCallback = new PreviewCallback(configManager, oneShotPreview);
		this.autoFocusCallback = new AutoFocusCallback();
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/** Sends the next preview frame to the handler as message 0. */
	public void requestPreviewFrame(Handler handler) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler);
			if (oneShotPreview) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/** Focuses, then sends message 4 to the handler. */
	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler);
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// cameras without auto focus refuse the call
			}
		}
	}

	/**
	 * The scan frame on screen: a centred square three quarters of the screen width. Null until
	 * the camera is open and the screen size is known.
	 */
	public Rect getFramingRect() {
		Point screenResolution = configManager.screenResolution;
		if (framingRect == null) {
			if (camera == null || screenResolution == null) {
				return null;
			}
			int width = screenResolution.x * 3 / 4;
			int height = width;
			int leftOffset = (screenResolution.x - width) / 2;
			int topOffset = (screenResolution.y - height) / 2;
			framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
		}
		return framingRect;
	}

	/** The scan frame in the coordinates of the upright (rotated) preview frame. */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			Rect rect = new Rect(frame);
			Point cameraResolution = configManager.cameraResolution;
			Point screenResolution = configManager.screenResolution;
			rect.left = rect.left * cameraResolution.y / screenResolution.x;
			rect.right = rect.right * cameraResolution.y / screenResolution.x;
			rect.top = rect.top * cameraResolution.x / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/** The part of an upright preview frame inside the scan frame. */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}
}
