/*
 * Converts between text and barcode images with ZXing: encode renders a BitMatrix into an
 * ARGB_8888 Bitmap, and decode binarizes a luminance source and reads its text with a fresh
 * MultiFormatReader. Failure mostly shows in the return value: encode gives null for null text or
 * a rejected argument, though WriterException still propagates, and decode gives an empty string.
 */
package com.cydedor.qrcode.codec;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public final class QrCodec {
    public static Bitmap encode(String url, BarcodeFormat format, int size) throws WriterException {
        if (url == null) {
            return null;
        }
        BitMatrix matrix;
        try {
            // Size is requested for both sides, but the loops below use the matrix's own width and
            // height.
            matrix = new MultiFormatWriter().encode(url, format, size, size);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are row-major, so (x, y) sits at y * width + x; (3, 2) in a 10-wide matrix is
            // index 23. Set modules get the fixed dark value and clear ones -1.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? -11534336 : -1;
            }
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // A stride equal to width copies the whole array in one call.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * reader.reset() in finally runs even when decoding throws. A ReaderException yields "" rather
     * than null, so callers must test for empty.
     */
    public static String decode(LuminanceSource source) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // With null hints the reader falls back to its default set of formats.
            reader.setHints((Map) null);
            return decodeInternal(bitmap, reader);
        } finally {
            reader.reset();
        }
    }

    private static String decodeInternal(BinaryBitmap bitmap, MultiFormatReader reader) {
        try {
            return reader.decodeWithState(bitmap).getText();
        } catch (ReaderException e) {
            return "";
        }
    }
}
