/*
 * Shrinks image files into JPEG copies. scaleBitmap first reads only the bounds, decodes with a
 * sample factor taken from the shorter side, then resizes the decoded bitmap toward the target
 * size. compressImage writes the result at a quality lowered until it fits maxSizeKb.
 * createThumbnail writes a 200-pixel-target version at full quality. When a file cannot be
 * decoded, scaleBitmap yields a null bitmap, and both writers then return false without touching
 * the output path.
 */
package com.cydedor.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydedor.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {
    /**
     * Computed once when the class is initialized: the image quality setting divided by 1024 and
     * truncated. Later changes to the setting reach this field only if it is reassigned.
     */
    public static int maxSizeKb = (int) (AppSettings.getImgQualitySize() / 1024);

    // Decodes with a sample size taken from the shorter side, then scales down to fit size.
    public static Bitmap scaleBitmap(String filePath, int size) {
        boolean isNeedScaled = false;
        ImageSize originSize = new ImageSize();
        ImageSize scaleSize = new ImageSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        originSize.width = options.outWidth;
        originSize.height = options.outHeight;
        options.inJustDecodeBounds = false;
        // The sample factor is the shorter side divided by size, floored at 1. For example,
        // 4000x3000 with size 1280 gives 3000/1280 = 2.34, which is used as inSampleSize 2.
        float scaled = 0.0F;
        if (originSize.width > originSize.height) {
            scaled = originSize.height / (float) size;
        } else {
            scaled = originSize.width / (float) size;
        }
        if (scaled < 1.0F) {
            scaled = 1.0F;
        }
        options.inSampleSize = (int) scaled;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap scaleBitmap = BitmapFactory.decodeFile(filePath, options);
        // After the real decode, the out sizes hold the sampled bitmap's dimensions, such as
        // 2000x1500 in the example above, and the rest of the method works from those.
        originSize.width = options.outWidth;
        originSize.height = options.outHeight;
        // When both sides are already within size, the bitmap is kept as decoded with no rescale.
        if (originSize.width <= size && originSize.height <= size) {
            scaleSize.width = originSize.width;
            scaleSize.height = originSize.height;
        } else if (originSize.width > size || originSize.height > size) {
            // ImageSize fields are floats, so these ratios are not truncated. Up to 2:1, the
            // longer side is set to size: 2000x1500 at 1280 becomes 1280x960.
            if ((originSize.width / originSize.height) <= 2.0f && originSize.width >= originSize.height) {
                scaleSize.width = size;
                scaleSize.height = originSize.height * size / originSize.width;
                isNeedScaled = true;
            } else if ((originSize.height / originSize.width) <= 2.0f && originSize.height > originSize.width) {
                scaleSize.height = size;
                scaleSize.width = originSize.width * size / originSize.height;
                isNeedScaled = true;
            } else if (originSize.height > originSize.width && originSize.width > size) {
                scaleSize.width = size;
                scaleSize.height = originSize.height * size / originSize.width;
                isNeedScaled = true;
            } else if (originSize.width >= originSize.height && originSize.height > size) {
                scaleSize.height = size;
                scaleSize.width = originSize.width * size / originSize.height;
                isNeedScaled = true;
            } else if ((originSize.width >= originSize.height && originSize.height < size) || (originSize.height > originSize.width && originSize.width > size)) {
                scaleSize.width = originSize.width;
                scaleSize.height = originSize.height;
            }
        }
        if (isNeedScaled) {
            // The float target sizes are truncated to ints, and filtering is on for a smoother
            // downscale.
            return Bitmap.createScaledBitmap(scaleBitmap, (int) scaleSize.width,
                    (int) scaleSize.height, true);
        }
        return scaleBitmap;
    }

    /**
     * Writes the bitmap as JPEG, trying quality 100, 90 and so on down to 0 until the size in
     * whole KB is at most maxSizeKb. If even quality 0 is too big, the quality 0 data is written
     * anyway. Returns false for a null bitmap or on any exception while writing.
     */
    private static boolean compressToFileByQuality(Bitmap scaleBitmap, String fileName) {
        if (scaleBitmap == null) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int q = 100;
        // Lower the JPEG quality in steps of 10 until the data fits maxSizeKb.
        do {
            scaleBitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);
            // Integer division: with maxSizeKb at 200, 205823 bytes counts as 200 KB and passes.
            if (baos.toByteArray().length / 1024 > maxSizeKb) {
                // The buffer is cleared so the next attempt does not append to the rejected data.
                baos.reset();
                q = q - 10;
                if (q >= 0) {
                    continue;
                } else {
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                }
            }
            break;
        } while (true);
        // The file is opened only after the loop, so an existing file is overwritten only once the
        // data is final.
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(baos.toByteArray());
            out.flush();
            return true;
        } catch (Exception e) {
            Logger.e("ImageCompress", "compressBmpByQuality error " + fileName, e);
            return false;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 with no size limit. A null bitmap returns false
     * before any existing file at fileName is deleted.
     */
    private static boolean saveBitmap(String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(fileName);
        // The result of delete is ignored; opening the stream below would also truncate an
        // existing file.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.e("ImageCompress", "saveBitmap error " + fileName, e);
            return false;
        }
    }

    public static boolean compressImage(String filePath, String compressPath) throws FileNotFoundException {
        // 1280 pixels is the resize target; the scaled bitmap then goes through the size-limited
        // JPEG writer.
        Bitmap scaleBitmap = scaleBitmap(filePath, 1280);
        return compressToFileByQuality(scaleBitmap, compressPath);
    }

    public static boolean createThumbnail(String filePath, String outPath) {
        // Thumbnails use a 200-pixel target and skip the quality loop.
        Bitmap scaleBitmap = scaleBitmap(filePath, 200);
        return saveBitmap(outPath, scaleBitmap);
    }
}
