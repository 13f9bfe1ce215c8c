package com.cydedor.chat.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ImageGenerateHandler extends Handler {
    final ImageManager manager;

    ImageGenerateHandler(ImageManager imageManager, Looper looper) {
        super(looper);
        this.manager = imageManager;
    }

    /**
     * what 1 builds the bitmap from the request path on this looper's thread. It then sends the
     * same request as what 2 to mainHandler.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ImageGenerateRequest imageGenerateRequest = (ImageGenerateRequest) message.obj;
                imageGenerateRequest.bitmap = CaptchaGenerator.getInstance().createCaptcha(imageGenerateRequest.path);
                this.manager.mainHandler.obtainMessage(2, imageGenerateRequest).sendToTarget();
                return;
            default:
                return;
        }
    }
}
