package com.cydedor.qrcode.capture.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * What the scanner knows of the camera and the screen: the preview format, the screen size and
 * the preview size picked for it. CaptureActivity fills these in when it first opens the camera.
 */
public final class CameraConfigManager {

	public static final String TAG = CameraConfigManager.class.getSimpleName();

	private static final Pattern COMMA_PATTERN = Pattern.compile(",");

	public final Context context;
	public int previewFormat;
	public String previewFormatString;
	public Point screenResolution;
	public Point cameraResolution;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * The supported preview size nearest to the screen. Preview sizes are landscape, so a portrait
	 * screen is compared with its sides swapped. Without a list, the screen size rounded down to
	 * multiples of 8.
	 */
	public static Point getCameraResolution(Camera.Parameters parameters, Point screenResolution) {
		Point screen = new Point(screenResolution);
		if (screen.x < screen.y) {
			screen = new Point(screenResolution.y, screenResolution.x);
		}
		String previewSizeValueString = parameters.get("preview-size-values");
		if (previewSizeValueString == null) {
			previewSizeValueString = parameters.get("preview-size-value");
		}
		Point cameraResolution = null;
		if (previewSizeValueString != null) {
			Log.d(TAG, "preview-size-values parameter: " + previewSizeValueString);
			cameraResolution = findBestPreviewSizeValue(previewSizeValueString, screen);
		}
		if (cameraResolution == null) {
			cameraResolution = new Point((screen.x >> 3) << 3, (screen.y >> 3) << 3);
		}
		return cameraResolution;
	}

	private static Point findBestPreviewSizeValue(String previewSizeValueString, Point screenResolution) {
		int bestX = 0;
		int bestY = 0;
		int diff = Integer.MAX_VALUE;
		for (String previewSize : COMMA_PATTERN.split(previewSizeValueString)) {
			previewSize = previewSize.trim();
			int dimPosition = previewSize.indexOf('x');
			if (dimPosition < 0) {
				Log.w(TAG, "Bad preview-size: " + previewSize);
				continue;
			}
			int newX;
			int newY;
			try {
				newX = Integer.parseInt(previewSize.substring(0, dimPosition));
				newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
			} catch (NumberFormatException nfe) {
				Log.w(TAG, "Bad preview-size: " + previewSize);
				continue;
			}
			int newDiff = Math.abs(newX - screenResolution.x) + Math.abs(newY - screenResolution.y);
			if (newDiff == 0) {
				bestX = newX;
				bestY = newY;
				break;
			} else if (newDiff < diff) {
				bestX = newX;
				bestY = newY;
				diff = newDiff;
			}
		}
		if (bestX > 0 && bestY > 0) {
			return new Point(bestX, bestY);
		}
		return null;
	}

	/**
	 * From the comma-separated zoom values (Motorola "mot-zoom-values"), the one nearest the wanted
	 * zoom, both in tenths. An unreadable list keeps the wanted zoom.
	 */
	public static int findBestZoomValue(String stringValues, int tenDesiredZoom) {
		int tenBestValue = 0;
		for (String stringValue : COMMA_PATTERN.split(stringValues)) {
			stringValue = stringValue.trim();
			double value;
			try {
				value = Double.parseDouble(stringValue);
			} catch (NumberFormatException nfe) {
				return tenDesiredZoom;
			}
			int tenValue = (int) (10.0 * value);
			if (Math.abs(tenDesiredZoom - tenValue) < Math.abs(tenDesiredZoom - tenBestValue)) {
				tenBestValue = tenValue;
			}
		}
		return tenBestValue;
	}
}
