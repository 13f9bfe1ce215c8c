/*
 * Eager singleton that pairs a handler on the main looper with a handler on its own started
 * HandlerThread; ImageGeneratorCallback is the interface for receiving a generated Bitmap.
 */
package com.cydedor.chat.message;


import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ImageManager {
    private static final ImageManager instance = new ImageManager();
    Handler mainHandler;
    private Handler workerHandler;


    private ImageManager() {
        mainHandler = new ImageResultHandler(this, Looper.getMainLooper());
        HandlerThread workerThread = new HandlerThread("ImageManager");
        workerThread.start();
        workerHandler = new ImageGenerateHandler(this, workerThread.getLooper());
    }

    public interface ImageGeneratorCallback {
            void onImageGenerated(Bitmap thumb);
        }
}
