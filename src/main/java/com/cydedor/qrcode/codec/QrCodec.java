package com.cydedor.qrcode.codec;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.b;
import com.google.zxing.common.i;
import com.google.zxing.d;
import com.google.zxing.e;
import com.google.zxing.f;

import java.util.Map;

public final class QrCodec {
    /**
     * Returns null for a null url or when the writer throws IllegalArgumentException.
     * WriterException propagates. size is requested for both sides, but the bitmap takes the
     * matrix's own dimensions.
     */
    public static Bitmap encode(String url, BarcodeFormat format, int size) throws WriterException {
        if (url == null) {
            return null;
        }
        b matrix;
        try {
            matrix = new f().a(url, format, size, size);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = matrix.a;
        int height = matrix.b;
        // Pixels are row-major at y*width+x. With width 200, cell (3,2) lands at index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.a(x, y) ? -11534336 : -1;
            }
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * reader.a() in finally runs even when decoding throws. A ReaderException yields "" rather
     * than null, so callers must test for empty.
     */
    public static String decode(d source) {
        com.google.zxing.b bitmap = new com.google.zxing.b(new i(source));
        e reader = new e();
        try {
            reader.a((Map) null);
            return decodeInternal(bitmap, reader);
        } finally {
            reader.a();
        }
    }

    private static String decodeInternal(com.google.zxing.b bitmap, e reader) {
        try {
            return reader.a(bitmap).a;
        } catch (ReaderException e) {
            return "";
        }
    }
}
