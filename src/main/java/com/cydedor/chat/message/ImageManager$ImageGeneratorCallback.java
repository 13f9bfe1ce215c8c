package com.cydedor.chat.message;

import android.graphics.Bitmap;

/**
 * Receives the generated thumbnail bitmap once generation has finished.
 */
public interface ImageManager$ImageGeneratorCallback {
        void onImageGenerated(Bitmap thumb);
    }
