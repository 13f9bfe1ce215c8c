/*
 * Handles what 2 messages, whose obj is an ImageGenerateRequest, by passing the request's bitmap
 * to its callback on this handler's looper. ImageGenerateHandler uses this code for finished
 * requests; other codes are ignored.
 */
package com.cydedor.chat.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ImageResultHandler extends Handler {
    final ImageManager manager;

    ImageResultHandler(ImageManager imageManager, Looper looper) {
        super(looper);
        this.manager = imageManager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                ImageGenerateRequest imageGenerateRequest = (ImageGenerateRequest) message.obj;
                imageGenerateRequest.callback.onImageGenerated(imageGenerateRequest.bitmap);
                return;
            default:
                return;
        }
    }
}
