/*
 * Runs the camera preview used for code scanning. onResume initialises the camera at once or waits
 * for surfaceCreated. initCamera opens and configures the camera held by the shared CameraManager,
 * then creates the CaptureHandler. onPause undoes this: it stops the preview, quits and joins the
 * decode thread, and releases the camera. A notification sound is prepared as a beep only when the
 * ringer is in normal mode.
 */
package com.cydedor.chat.discover;

import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.qrcode.capture.DecodeProcess.CaptureHandler;
import com.cydedor.qrcode.capture.DecodeProcess.CaptureHandler.State;
import com.cydedor.qrcode.capture.DecodeProcess.DecodeProcessor;
import com.cydedor.qrcode.capture.camera.CameraConfigManager;
import com.cydedor.qrcode.capture.camera.CameraLifecycle;
import com.cydedor.qrcode.capture.camera.CameraManager;
import com.cydedor.qrcode.widget.ViewfinderView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * 二维码扫描
 * 
 */
public class CaptureActivity extends ActionBarActivity implements
		SurfaceHolder.Callback {

	/**
	 * Non-null only between a successful initCamera and the next onPause; onPause uses it to
	 * decide whether the decode side needs tearing down.
	 */
	private CaptureHandler decodeHandler;
	ViewfinderView viewfinder;
	/**
	 * True while the preview surface exists. It survives a pause without a stop, which is why
	 * onResume checks it.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	/**
	 * False when the ringer is silent or vibrate-only, and refreshed on every resume.
	 */
	boolean playBeep;
	DecodeProcessor decodeProcess;
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_activity);

		// CameraManager must be initialised before any CameraManager.get() call in this class.
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinderId);
		hasSurface = false;
		decodeProcess = new DecodeProcessor(this);
		setTitle(R.string.scan_code);

	}
	

	@Override
	public void onDestroy() {
		decodeProcess.cancel();
		decodeProcess.executor.shutdown();
		// A beep still playing is let finish: the completion listener releases the player then.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (decodeHandler != null) {
			decodeHandler.state = CaptureHandler.State.DONE;
			CameraManager cm = CameraManager.get();
			if (cm.camera != null && cm.previewing) {
				if (!cm.oneShotPreview) {
					cm.camera.setPreviewCallback(null);
				}
				cm.camera.stopPreview();
				// The preview and autofocus callbacks lose their handler, so they have nothing to
				// post to the handler being discarded.
				cm.previewCallback.setHandler(null);
				cm.autoFocusCallback.setHandler(null);
				cm.previewing = false;

			}
			// The quit message goes to the decode thread's own handler, and join blocks until that
			// thread ends. An interrupt only cuts the wait short.
			Message quit = Message
					.obtain(decodeHandler.decodeThread.getHandler(), 1);
			quit.sendToTarget();
			try {
				decodeHandler.decodeThread.join();
			} catch (InterruptedException e) {
			}

			// Be absolutely sure we don't send any queued up messages
			decodeHandler.removeMessages(2);
			decodeHandler.removeMessages(3);
			decodeHandler = null;
		}

		// This runs even when there is no handler. A camera opened by an initCamera that failed
		// part-way, for example in setPreviewDisplay, is therefore still released.
		CameraManager cm = CameraManager.get();
		if (cm.camera != null) {
			CameraLifecycle.onRelease();
			cm.camera.release();
			cm.camera = null;

		}
	}

	@Override
	public void onResume() {

		super.onResume();

		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.previewId))
				.getHolder();

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		playBeep = true;
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		// The player is built once and kept across resumes. If the sound can't be loaded it stays
		// null and no beep plays.
		if (playBeep && mediaPlayer == null) {
			// Play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			try {
				mediaPlayer.setDataSource(this, android.provider.Settings.System.DEFAULT_NOTIFICATION_URI);
				mediaPlayer.prepare();
			} catch (Exception e) {
				mediaPlayer = null;
			}
		}

	}

	/**
	 * Opens the camera only when none is held, so a later call reuses the open camera. An
	 * IOException or RuntimeException returns before the handler is created, and onPause then
	 * releases whatever was opened.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager mgr = CameraManager.get();
			if (mgr.camera == null) {
				mgr.camera = Camera.open();
				if (mgr.camera == null) {
					throw new IOException();
				}
				mgr.camera.setPreviewDisplay(surfaceHolder);
				// The flag lives in CameraManager, so resolutions are measured once for that
				// object's lifetime rather than once per activity.
				if (!mgr.initialized) {
					// read the preview format and the resolutions once
					mgr.initialized = true;
					CameraConfigManager config = mgr.configManager;
					Camera.Parameters parameters = mgr.camera.getParameters();
					config.previewFormat = parameters.getPreviewFormat();
					config.previewFormatString = parameters.get("preview-format");
					Log.d(CameraConfigManager.TAG, "Default preview format: "
							+ config.previewFormat + "/" + config.previewFormatString);
					Display display = ((WindowManager) config.context
							.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
					config.screenResolution = new Point(display.getWidth(),
							display.getHeight());
					Log.d(CameraConfigManager.TAG, "Screen resolution: "
							+ config.screenResolution);
					// The camera resolution is chosen from the camera parameters to suit the
					// screen size just read, and it is reused for every later open.
					config.cameraResolution = CameraConfigManager.getCameraResolution(
							parameters, config.screenResolution);
					Log.d(CameraConfigManager.TAG, "Camera resolution: "
							+ config.cameraResolution);
				}

				// apply preview size, flash, zoom and orientation
				CameraConfigManager config = mgr.configManager;
				Camera camera = mgr.camera;
				Camera.Parameters parameters = camera.getParameters();
				Log.d(CameraConfigManager.TAG, "Setting preview size: "
						+ config.cameraResolution);
				parameters.setPreviewSize(config.cameraResolution.x,
						config.cameraResolution.y);
				// One model on SDK 3 gets its own flash value; every other device gets the other
				// value.
				if (Build.MODEL.contains("Behold II")
						&& CameraManager.sdkVersion == 3) {
					parameters.set("flash-value", 1);
				} else {
					parameters.set("flash-value", 2);
				}
				parameters.set("flash-mode", "off");

				String zoomSupported = parameters.get("zoom-supported");
				// A missing zoom-supported key is treated as supported.
				if (zoomSupported == null || Boolean.parseBoolean(zoomSupported)) {
					String maxZoom = parameters.get("max-zoom");
					// Zoom is kept in tenths, so 27 is later written as 2.7. It is capped by
					// max-zoom: a max-zoom of "2.0" gives 20.
					int tenZoom = 27;
					if (maxZoom != null) {
						try {
							int tenMaxZoom = (int) (Double.parseDouble(maxZoom) * 10.0);
							if (27 > tenMaxZoom) {
								tenZoom = tenMaxZoom;
							}
						} catch (NumberFormatException nfe) {
							Log.w(CameraConfigManager.TAG, "Bad max-zoom: " + maxZoom);
						}
					}
					String takingPictureZoomMax = parameters.get("taking-picture-zoom-max");
					if (takingPictureZoomMax != null) {
						try {
							// This key is compared without scaling, as a value already in tenths.
							int tenMaxZoom = Integer.parseInt(takingPictureZoomMax);
							if (tenZoom > tenMaxZoom) {
								tenZoom = tenMaxZoom;
							}
						} catch (NumberFormatException nfe) {
							Log.w(CameraConfigManager.TAG, "Bad taking-picture-zoom-max: "
									+ takingPictureZoomMax);
						}
					}
					String motZoomValues = parameters.get("mot-zoom-values");
					if (motZoomValues != null) {
						tenZoom = CameraConfigManager.findBestZoomValue(motZoomValues, tenZoom);
					}
					String motZoomStep = parameters.get("mot-zoom-step");
					if (motZoomStep != null) {
						try {
							int tenZoomStep = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0);
							if (tenZoomStep > 1) {
								// Rounds down to a whole step. A step of "0.2" gives 2, so 27
								// becomes 26 and the zoom is written as "2.6".
								tenZoom -= tenZoom % tenZoomStep;
							}
						} catch (NumberFormatException nfe) {
							// keep the zoom unchanged
						}
					}
					// Zoom is written only when a key it was derived from exists; otherwise the
					// camera keeps its own setting.
					if (maxZoom != null || motZoomValues != null) {
						parameters.set("zoom", String.valueOf(tenZoom / 10.0));
					}
					if (takingPictureZoomMax != null) {
						// Written in tenths, the same unit its maximum was read in.
						parameters.set("taking-picture-zoom", tenZoom);
					}
				}

				try {
					// Looked up by reflection so the call is skipped on platforms without
					// setDisplayOrientation; 90 rotates the preview by 90 degrees.
					Method method = camera.getClass().getMethod(
							"setDisplayOrientation", int.class);
					if (method != null) {
						method.invoke(camera, 90);
					}
				} catch (Exception e) {
					// orientation can't be set on this device
				}
				camera.setParameters(parameters);
				CameraLifecycle.onOpen();
			}
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// A handler is kept across repeat calls until onPause clears it.
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this,
					decodeFormats, characterSet);
			decodeHandler.scanStateListener = new CaptureScanStateListener(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guarded so the camera is set up only once per surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback again rather than using a surface
		// that is gone.
		hasSurface = false;

	}

	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);
       
}
