/*
 * Carries one image job: source path, resulting bitmap, completion callback.
 */
package com.cydedor.chat.message;

import android.graphics.Bitmap;

final class ImageGenerateRequest {
    ImageManager.ImageGeneratorCallback callback;
    Bitmap bitmap;
    String path;
}
