package com.cydedor.qrcode.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydedor.qrcode.capture.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The scanner's decode loop. CaptureHandler runs on the UI thread: it asks the camera for a
 * preview frame, a DecodeThread decodes it, and the answer comes back as message 2 (found) or 3
 * (not found, ask for the next frame). Messages: 0 decode a frame, 1 quit the decode thread,
 * 2 decode succeeded, 3 decode failed, 4 auto focus, 5 restart preview and decoding.
 */
public final class DecodeProcess {

	static final int MSG_DECODE = 0;
	static final int MSG_QUIT = 1;
	static final int MSG_DECODE_SUCCEEDED = 2;
	static final int MSG_DECODE_FAILED = 3;
	static final int MSG_AUTO_FOCUS = 4;
	static final int MSG_RESTART_PREVIEW = 5;

	static final String BARCODE_BITMAP = "barcode_bitmap";

	private DecodeProcess() {
	}

	public static final class CaptureHandler extends Handler {

		public enum State {
			PREVIEW, SUCCESS, DONE
		}

		public interface OnScanStateListener {
			void scanDrawViewfinder();

			void scanSuccess(String result, Bitmap barcode);
		}

		public State state;
		public final DecodeThread decodeThread;
		public OnScanStateListener scanStateListener;

		/**
		 * Starts the decode thread and the camera preview. Scanning begins once this message
		 * loop runs, so the caller can set scanStateListener first.
		 */
		public CaptureHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
			decodeThread = new DecodeThread(this, decodeFormats, characterSet);
			decodeThread.start();
			state = State.SUCCESS;
			CameraManager.get().startPreview();
			sendEmptyMessage(MSG_RESTART_PREVIEW);
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case MSG_AUTO_FOCUS:
				// Focus again only while scanning.
				if (state == State.PREVIEW) {
					CameraManager.get().requestAutoFocus(this);
				}
				break;
			case MSG_RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
			case MSG_DECODE_SUCCEEDED:
				state = State.SUCCESS;
				Bundle bundle = message.getData();
				Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
				if (scanStateListener != null) {
					scanStateListener.scanSuccess(((Result) message.obj).getText(), barcode);
				}
				break;
			case MSG_DECODE_FAILED:
				// Scan as fast as possible: ask for the next frame at once.
				state = State.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
				break;
			default:
				break;
			}
		}

		private void restartPreviewAndDecode() {
			if (state == State.SUCCESS) {
				state = State.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
				CameraManager.get().requestAutoFocus(this);
				if (scanStateListener != null) {
					scanStateListener.scanDrawViewfinder();
				}
			}
		}
	}

	/**
	 * The thread that decodes preview frames. Its handler is ready once the thread's looper runs.
	 */
	public static final class DecodeThread extends Thread {
		private final CaptureHandler captureHandler;
		private final Map<DecodeHintType, Object> hints;
		private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(CaptureHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
			this.captureHandler = captureHandler;
			hints = new EnumMap<>(DecodeHintType.class);
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				decodeFormats = new Vector<>();
				decodeFormats.add(BarcodeFormat.QR_CODE);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
			if (characterSet != null) {
				hints.put(DecodeHintType.CHARACTER_SET, characterSet);
			}
		}

		public Handler getHandler() {
			try {
				handlerInitLatch.await();
			} catch (InterruptedException ie) {
				// continue with whatever handler there is
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new DecodeHandler(captureHandler, hints);
			handlerInitLatch.countDown();
			Looper.loop();
		}
	}

	static final class DecodeHandler extends Handler {
		private final CaptureHandler captureHandler;
		private final MultiFormatReader multiFormatReader;

		DecodeHandler(CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
			this.captureHandler = captureHandler;
			multiFormatReader = new MultiFormatReader();
			multiFormatReader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case MSG_DECODE:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case MSG_QUIT:
				Looper.myLooper().quit();
				break;
			default:
				break;
			}
		}

		/**
		 * Decodes the scan frame of one landscape preview frame, turned upright first because the
		 * screen is portrait.
		 */
		private void decode(byte[] data, int width, int height) {
			byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotatedData[x * height + height - y - 1] = data[x + y * width];
				}
			}
			int tmp = width;
			width = height;
			height = tmp;

			Result rawResult = null;
			PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				rawResult = multiFormatReader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// no code in this frame
			} finally {
				multiFormatReader.reset();
			}

			if (rawResult != null) {
				Message message = Message.obtain(captureHandler, MSG_DECODE_SUCCEEDED, rawResult);
				Bundle bundle = new Bundle();
				int[] pixels = source.renderThumbnail();
				int thumbWidth = source.getThumbnailWidth();
				int thumbHeight = source.getThumbnailHeight();
				bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0, thumbWidth,
						thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888));
				message.setData(bundle);
				message.sendToTarget();
			} else {
				Message.obtain(captureHandler, MSG_DECODE_FAILED).sendToTarget();
			}
		}
	}

	/**
	 * Finishes the capture screen after five minutes without a scan result. A result stops the
	 * countdown (stopDecoding); cancel and executor.shutdown end it when the screen goes.
	 */
	public static final class DecodeProcessor {
		private static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

		public final ScheduledExecutorService executor =
				Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
		private ScheduledFuture<?> inactivityFuture;

		public DecodeProcessor(Activity activity) {
			inactivityFuture = executor.schedule(new FinishRunnable(activity),
					INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
		}

		public void stopDecoding() {
			cancel();
		}

		public void cancel() {
			if (inactivityFuture != null) {
				inactivityFuture.cancel(true);
				inactivityFuture = null;
			}
		}
	}

	private static final class FinishRunnable implements Runnable {
		private final Activity activity;

		FinishRunnable(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.finish();
		}
	}

	private static final class DaemonThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	}
}
